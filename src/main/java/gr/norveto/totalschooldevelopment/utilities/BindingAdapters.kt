package gr.norveto.totalschooldevelopment.utilities

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

object BindingAdapters {

    /**
     * @param view View to set visibility of
     * @param visibility a [MutableLiveData] whose value to use as visibility [View.VISIBLE] for true, [View.GONE] for false
     * @param inverseVisibility if true the visibility of view is the inverse of liveData value: [View.VISIBLE] for false view visibility,
     *                          [View.GONE] for true view visibility. Optional (defaults to false)
     */
    @BindingAdapter(value = ["mutableVisibility", "inverseVisibility"], requireAll = false)
    @JvmStatic
    fun setMutableVisibility(view: View, visibility: MutableLiveData<Boolean>?, inverseVisibility: Boolean?) {

        // Observation is tied to the parent activity's lifecycle; if no activity can be found the
        // binding is silently skipped and the view keeps its current visibility.
        getParentActivity(view)?.apply {
            visibility?.observe(this, Observer {
                // inverseVisibility is nullable because requireAll is false; only an explicit true
                // inverts, so an absent attribute behaves like false.
                val vis = if (inverseVisibility == true) !it else it
                view.visibility = vis.toVisibility()
            })
        }
    }

    /**
     * @param view the [TextView] to set text of
     * @param textLiveData The [LiveData] whose value to use as [TextView] text
     */
    @BindingAdapter("mutableText")
    @JvmStatic
    fun setMutableText(view: TextView, textLiveData: MutableLiveData<String>?) {
        // Without a parent activity there is no lifecycle owner, so the text never updates from
        // the LiveData.
        getParentActivity(view)?.apply {
            textLiveData?.observe(this, Observer { view.text = it })
        }
    }

    /**
     * @param view the [View] to set enabled of
     * @param enabledLiveData The [LiveData] whose value to use as set [View.setEnabled] value
     */
    @BindingAdapter("mutableEnabled")
    @JvmStatic
    fun setMutableEnabled(view: View, enabledLiveData: MutableLiveData<Boolean>?) {
        getParentActivity(view)?.apply {
            // The observer unboxes the value directly, so a null posted to the LiveData is not
            // guarded here.
            enabledLiveData?.observe(this, Observer { view.isEnabled = it })
        }
    }

    /**
     * @param view the [View] to set [isEnabled] of
     * @param clickableLiveData boolean value whether view is clickable or not
     * @param inverseClickable flag to indicate whether to use inverted clickable value
     */
    @BindingAdapter(value = ["mutableClickable", "inverseClickable"], requireAll = false)
    @JvmStatic
    fun setMutableClickable(view: View, clickableLiveData: MutableLiveData<Boolean>?, inverseClickable: Boolean?) {
        getParentActivity(view)?.apply {
            clickableLiveData?.observe(this, Observer {
                // Despite the name this drives isEnabled, not isClickable, so a disabled view also
                // takes the disabled drawable state.
                view.isEnabled = if (inverseClickable == true) !it else it
            })
        }
    }

    /**
     * stringResource is a resource id; when lokalisedTextArgs is absent it arrives as null and the
     * no-argument lookup is used.
     */
    @JvmStatic
    @BindingAdapter(value = ["lokalisedText", "lokalisedTextArgs"], requireAll = false)
    fun setLokalisedText(textView: TextView, stringResource: Int, stringArg: Any?) {
        if (stringArg != null) {
            textView.text = stringResource.string(stringArg)
        } else {
            textView.text = stringResource.string()
        }
    }

}
