package fragmentbase

import androidx.appcompat.app.AppCompatActivity

/** Base of the app's own activities (the media player, the video calls). */
abstract class BaseActivity : AppCompatActivity()
