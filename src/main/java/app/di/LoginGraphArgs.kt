/*
 * Carries the two optional arguments of the login navigation graph. toBundle writes them into a
 * Bundle. fromBundle reads back only the keys that are present and leaves the others null. The
 * companion fromBundle simply delegates to LoginGraphArgsFactory.
 */
package app.di

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class LoginGraphArgs(
    val aiAuthorizationCode: String? = null,
    val dynamicLinkUri: Uri? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is written even when the value is null, so fromBundle's containsKey succeeds and
        // reads back null.
        result.putString("aiAuthorizationCode", this.aiAuthorizationCode)
        // Android's Uri implements Parcelable, so this branch stores it as a parcelable. If Uri
        // implemented neither interface, the key would be left out.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("dynamicLinkUri", this.dynamicLinkUri as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putSerializable("dynamicLinkUri", this.dynamicLinkUri as Serializable?)
        }

        return result
    }


    object LoginGraphArgsFactory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginGraphArgs {
            var aiAuthorizationCode: String? = null
            val bundle1 = bundle
            // The class loader is set before any read, so a parcelled Uri can be unmarshalled with
            // the app's classes.
            bundle1.setClassLoader(LoginGraphArgs::class.java.classLoader)
            if (bundle.containsKey("aiAuthorizationCode")) {
                aiAuthorizationCode = bundle.getString("aiAuthorizationCode")
            }

            var dynamicLinkUri: Uri? = null
            if (bundle.containsKey("dynamicLinkUri")) {
                if (!Parcelable::class.java.isAssignableFrom(Uri::class.java) && !Serializable::class.java.isAssignableFrom(
                        Uri::class.java
                    )
                ) {
                    // This is reached only when the key is present and Uri supports neither
                    // storage form.
                    throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A stored null is cast to a null Uri. A value of another type throws
                // ClassCastException.
                dynamicLinkUri = bundle.get("dynamicLinkUri") as Uri?
            }

            return LoginGraphArgs(aiAuthorizationCode, dynamicLinkUri)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginGraphArgs {
            return LoginGraphArgsFactory.fromBundle(bundle)
        }
    }
}
