/*
 * Continuation for the worker's suspending c method. On resume it stores the result, sets the top
 * bit of label, and re-enters c with itself so that c can continue where it suspended.
 */
package app.education.media;

import com.lantalia.valtarel.services.mediadownload.DownloadProgramMediaWorker;

public final class DownloadWorkerContinuation extends df.c_2 {
   public Object result;
   public int label;
   public final DownloadProgramMediaWorker worker;

   public DownloadWorkerContinuation(DownloadProgramMediaWorker worker, df.c_2 completion) {
      this.worker = worker;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= (int)Integer.MIN_VALUE;
      return this.worker.c(this);
   }
}
