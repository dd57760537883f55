/*
 * Forwards a network response to its owner's handleResponse along with the label and result list
 * it was built with; both branches of the kind switch make this same call, always pass true, and
 * ignore the source and headers.
 */
package app.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public final class ResultCallback implements ResponseListener {
   public final int kind;
   public final String label;
   public final ArrayList results;
   public final ResponseHandler owner;

   public ResultCallback(ResponseHandler owner, String label, ArrayList results, int kind) {
      this.kind = kind;
      this.label = label;
      this.results = results;
      this.owner = owner;
   }

   @Override
   public final void onResponse(String source, int code, IOException error, byte[] body, Map headers) {
      switch(this.kind) {
      case 0:
         String name = this.label;
         ArrayList list = this.results;
         this.owner.handleResponse(true, code, error, body, name, list);
         break;
      default:
         name = this.label;
         list = this.results;
         this.owner.handleResponse(true, code, error, body, name, list);
      }

   }
}
