/*
 * Continuation for DownloadRepository.downloadFile that keeps the url and the file name across a
 * suspension. On resume it stores the result, sets the top bit of label, and re-enters
 * downloadFile, passing null for the three leading arguments and itself as continuation.
 */
package app.education.media;

public final class RepositoryPairContinuation extends df.c_2 {
   public DownloadRepository savedRepository;
   public String url;
   public String fileName;
   public Object result;
   public int label;
   public final DownloadRepository repository;

   public RepositoryPairContinuation(DownloadRepository repository, df.c_2 completion) {
      this.repository = repository;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= (int)Integer.MIN_VALUE;
      return this.repository.downloadFile(null, null, null, this);
   }
}
