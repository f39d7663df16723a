package app.functions;

/** A cancel action that can throw exception. */
public interface ThrowingCancellable {

   /**
    * Cancel the resource or task.
    * @throws Exception if the cancel action fail
    */
   void cancel() throws Exception;
}
