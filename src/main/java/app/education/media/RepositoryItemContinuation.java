/*
 * Continuation for DownloadRepository.downloadItem that keeps the repository and the current
 * FileItem across a suspension. On resume it records the result, sets the top bit of label, and
 * calls downloadItem again with null and itself.
 */
package app.education.media;

public final class RepositoryItemContinuation extends df.c_2 {
   public DownloadRepository savedRepository;
   public FileItem item;
   public Object result;
   public int label;
   public final DownloadRepository repository;

   public RepositoryItemContinuation(DownloadRepository repository, df.c_2 completion) {
      this.repository = repository;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= (int)Integer.MIN_VALUE;
      return this.repository.downloadItem(null, this);
   }
}
