package app.transport;

/**
 * Three send priorities; the Event factories use DEFAULT and HIGHEST only.
 */
public enum Priority {
  DEFAULT,
  VERY_LOW,
  HIGHEST,
}
