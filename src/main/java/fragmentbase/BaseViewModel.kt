package fragmentbase

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow

/** Base of the screens' view models. */
abstract class BaseViewModel : ViewModel() {
    /** The flow as LiveData, collected while observed, within this view model's scope. */
    fun <T> toLiveData(flow: Flow<T>): LiveData<T> = flow.asLiveData(viewModelScope.coroutineContext)
}
