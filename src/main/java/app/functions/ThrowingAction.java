package app.functions;

/** Like {@link Runnable}, but can throw exception. */
public interface ThrowingAction {

   /**
    * Like run, but the action may throw a checked exception.
    */
   void run() throws Exception;

}
