/*
 * Continuation for DownloadRepository.downloadAll that holds only the saved repository. On resume
 * it stores the result, sets the top bit of label, and calls downloadAll with this object.
 */
package app.education.media;

public final class RepositoryStepContinuation extends df.c_2 {
   public DownloadRepository savedRepository;
   public Object result;
   public int label;
   public final DownloadRepository repository;

   public RepositoryStepContinuation(DownloadRepository repository, df.c_2 completion) {
      this.repository = repository;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= (int)Integer.MIN_VALUE;
      return this.repository.downloadAll(this);
   }
}
