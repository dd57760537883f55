package push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.valtarel.push.FirebasePushService;

import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/** Hilt base of FirebasePushService: injects the service from the application's component when it is created. */
public abstract class FirebasePushServiceBase extends FirebaseMessagingService {

  /** Hilt EntryPoint per injettare dipendenze in FirebasePushService. */
  @EntryPoint
  @InstallIn(SingletonComponent.class)
  public interface Injector {
    void inject(FirebasePushService service);
  }

  @Override
  public void onCreate() {
    EntryPoints.get(getApplicationContext(), Injector.class).inject((FirebasePushService) this);
    super.onCreate();
  }
}
