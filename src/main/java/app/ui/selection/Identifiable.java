package app.ui.selection;

/**
 * Marks a model that has an id of its own (channels, broadcasts, programs, play episodes and
 * lists); each implementer keeps its own id type.
 */
public interface Identifiable {
}
