/*
 * Reacts to each AuthCheckResult by either scheduling or cancelling background media download work
 * through WorkManager. When downloads are enabled, it builds network constraints and submits a
 * DownloadProgramMediaWorker request tagged download_videos under the name download_program_media
 * with the REPLACE policy. Otherwise it cancels by that tag and by that name, waiting for each
 * cancellation, and then starts a prune of finished work. create copies the incoming value into a
 * new instance; invoke runs that instance once and returns the unit value.
 */
package app.education.media;

import T.Y3_2;

import android.content.Context;

import androidx.work.impl.WorkDatabase;

import com.lantalia.valtarel.services.mediadownload.DownloadProgramMediaWorker;

import java.util.LinkedHashSet;
import java.util.Set;

public final class DownloadScheduleLambda extends df.i_2 implements kf.f_2 {
   public Object state;
   public final PushRegistrar registrar;

   public DownloadScheduleLambda(PushRegistrar registrar, bf.d_2 completion) {
      this.registrar = registrar;
      super(2, completion);
   }

   @Override
   public final bf.d_2 create(Object value, bf.d_2 completion) {
      DownloadScheduleLambda lambda = new DownloadScheduleLambda(this.registrar, completion);
      lambda.state = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      // The casts require the first argument to be an AuthCheckResult. The value from
      // invokeSuspend is dropped, and unit is returned instead.
      DownloadScheduleLambda lambda = (DownloadScheduleLambda) this.create((AuthCheckResult) p1, (bf.d_2) p2);
      Xe.x_2 unit = Xe.x_2.a;
      lambda.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      cf.a_2 suspended = cf.a_2.COROUTINE_SUSPENDED;
      Z3.v_2.S(result);
      AuthCheckResult checkResult = (AuthCheckResult) this.state;
      boolean downloadEnabled = checkResult.downloadEnabled;
      PushRegistrar registrar = this.registrar;
      if (downloadEnabled) {
         Y3.f_2 constraints;
         // When only unmetered networks are allowed, the constraints require an UNMETERED network,
         // with the four boolean requirements false and an empty trigger set.
         if (checkResult.unmeteredOnly) {
            LinkedHashSet triggers = new LinkedHashSet<>();
            Y3.z_2 networkType = Y3.z_2.UNMETERED;
            lf.k.g(networkType, "networkType");
            i4.f_2 networkRequest = new i4.f_2(null);
            Set triggerSet = Ye.o_2.D1(triggers);
            constraints = new Y3.f_2(networkRequest, networkType, false, false, false, false, -1L, -1L, triggerSet);
         } else {
            constraints = C6.e_2.u();
         }

         Context context = (Context) registrar.context;
         lf.k.g(context, "context");
         h4.m_2 builder = new h4.m_2(DownloadProgramMediaWorker.class);
         ((h4.p_2) builder.c).j = constraints;
         ((Set) builder.d).add("download_videos");
         Y3.B_2 request = builder.t();
         Z9.a_2 workManager = Z3.t_2.e0(context);
         lf.k.f(workManager, "getInstance(context)");
         // With REPLACE, a new enabled result replaces any pending download work under this name
         // rather than adding a second request.
         workManager.A("download_program_media", Y3.o_2.REPLACE, request).V();
      } else {
         // Cancel pending media downloads, then prune finished work.
         Context context = (Context) registrar.context;
         lf.k.g(context, "context");
         Z3.t_2 tagManager = Z3.t_2.e0(context);
         lf.k.f(tagManager, "getInstance(context)");
         Y3.A_2 tagTracer = tagManager.i.m;
         // Cancelling by tag also reaches download_videos work that was submitted outside the
         // unique name. The get on the returned future blocks until cancellation finishes, before
         // the cancel by name starts.
         String tagLabel = "CancelWorkByTag_".concat("download_videos");
         M3.J_2 tagExecutor = tagManager.k_2.a;
         lf.k.f(tagExecutor, "workManagerImpl.workTask\u2026ecutor.serialTaskExecutor");
         ((j1.i_2) V5.d_2.a0(tagTracer, tagLabel, tagExecutor, new i4.b_2(tagManager, 2)).a).get();
         Z3.t_2 nameManager = Z3.t_2.e0(context);
         lf.k.f(nameManager, "getInstance(context)");
         Y3.A_2 nameTracer = nameManager.i.m;
         String nameLabel = "CancelWorkByName_".concat("download_program_media");
         M3.J_2 nameExecutor = nameManager.k_2.a;
         lf.k.f(nameExecutor, "workManagerImpl.workTask\u2026ecutor.serialTaskExecutor");
         ((j1.i_2) V5.d_2.a0(nameTracer, nameLabel, nameExecutor, new i4.b_2(nameManager, 1)).a).get();
         Z3.t_2 pruneManager = Z3.t_2.e0(context);
         lf.k.f(pruneManager, "getInstance(context)");
         WorkDatabase database = pruneManager.j;
         lf.k.g(database, "<this>");
         Y3.c_2 configuration = pruneManager.i;
         lf.k.g(configuration, "configuration");
         j4.a_2 executor = pruneManager.k_2;
         lf.k.g(executor, "executor");
         M3.J_2 serialExecutor = executor.a;
         lf.k.f(serialExecutor, "executor.serialTaskExecutor");
         Y3_2 pruneTask = new Y3_2(database, 18);
         // Unlike the two cancellations, the prune is started without waiting for its result.
         V5.d_2.a0(configuration.m, "PruneWork", serialExecutor, pruneTask);
      }

      return Xe.x_2.a;
   }
}
