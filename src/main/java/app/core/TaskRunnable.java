/*
 * Runs one of three deferred actions, chosen by kind, with a stored nanosecond value: a timer
 * callback that receives it, recording it on the owner's tracker and then clearing the pending
 * timer, or cancelling a remote call whose deadline has passed, with a message that explains the
 * timing.
 */
package app.core;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import diagnostics.DiagnosticBuilder;
import rpcclient.RemoteCall;
import rpccore.CallKeys;
import rpccore.CallStatus;

public final class TaskRunnable implements Runnable {
   public final int kind;
   public final long deadlineNanos;
   public final Object target;

   public TaskRunnable(Object target, int kind, long deadlineNanos) {
      this.kind = kind;
      this.deadlineNanos = deadlineNanos;
      this.target = target;
   }

   @Override
   public final void run() {
      // kind selects which type the target is handled as
      switch(this.kind) {
      case 0:
         ((TimerTarget)this.target).onTimer(this.deadlineNanos);
         break;
      case 1:
         PendingTimer timer = (PendingTimer)this.target;
         ((TimerOwner)timer.owner).getTracker().recordElapsed(this.deadlineNanos);
         // Cleared only after the elapsed time has been recorded.
         timer.pending = null;
         break;
      default:
         DiagnosticBuilder diagnostics = new DiagnosticBuilder(3);
         RemoteCall call = (RemoteCall)this.target;
         call.stream.appendDiagnostics(diagnostics);
         // remaining is signed: seconds and nanos come from its absolute value and a leading '-'
         // restores the sign. For example, -1500000000 gives "-1.500000000s". The fraction always
         // has nine digits.
         long remaining = this.deadlineNanos;
         long seconds = Math.abs(remaining);
         TimeUnit unit = TimeUnit.SECONDS;
         seconds /= unit.toNanos(1L);
         long nanos = Math.abs(remaining) % unit.toNanos(1L);
         StringBuilder message = new StringBuilder("deadline exceeded after ");
         if (remaining < 0L) {
            message.append('-');
         }

         message.append(seconds);
         Locale locale = Locale.US;
         message.append(String.format(locale, ".%09d", nanos)).append("s. ");
         Long delay = (Long)call.options.get(CallKeys.NAME_RESOLUTION_DELAY);
         // With no delay option the message reports 0.000000000 seconds.
         double delaySeconds = delay == null ? 0.0D : delay.longValue() / RemoteCall.NANOS_PER_SECOND;
         message.append(String.format(locale, "Name resolution delay %.9f seconds. ", delaySeconds)).append(diagnostics);
         // The stream is cancelled with DEADLINE_EXCEEDED carrying the built text, which ends with
         // the diagnostics the stream appended above.
         call.stream.cancel(CallStatus.DEADLINE_EXCEEDED.withDescription(message.toString()));
      }

   }
}
