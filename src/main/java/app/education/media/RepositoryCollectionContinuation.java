/*
 * Continuation for DownloadRepository.downloadItems. Besides the result and label, it keeps the
 * repository, the input collection, its iterator and the collected results, so a loop over the
 * items can resume after each suspension. invokeSuspend sets the top bit of label and re-enters
 * downloadItems, passing null for the items and itself as continuation.
 */
package app.education.media;

import java.util.Collection;
import java.util.Iterator;

public final class RepositoryCollectionContinuation extends df.c_2 {
   public DownloadRepository savedRepository;
   public Collection items;
   public Iterator iterator;
   public Collection results;
   public Object result;
   public int label;
   public final DownloadRepository repository;

   public RepositoryCollectionContinuation(DownloadRepository repository, df.c_2 completion) {
      this.repository = repository;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= (int)Integer.MIN_VALUE;
      return this.repository.downloadItems(null, this);
   }
}
