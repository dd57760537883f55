/*
 * Shows a chat-style message list with a text input: a reversed RecyclerView follows a debounced
 * LiveData of messages built from the view model's repository, and typed text is sent back through
 * the same repository. The fragment owns the view binding and a main-thread handler. Helper
 * listeners and runnables are given the fragment itself and reach its binding and adapter, so they
 * need the wiring done in onViewStateRestored. That wiring needs the binding stored in
 * onCreateView. Messages are marked read on resume and again after each list update that arrives
 * while resumed.
 */
package com.valtarel.ui.messages

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.messages.EditorActionListener
import app.messages.InputLayoutChangeListener
import app.messages.InputTouchListener
import app.messages.KeyboardVisibilityListener
import app.messages.MessageAdapter
import app.messages.MessageInputOffsetDecoration
import app.messages.SendOnKeyListener
import com.lantalia.valtarel.nuffield.databinding.RfFragmentMessagesBinding
import bus.EventBus
import com.lantalia.valtarel.core.util.clicks
import com.lantalia.valtarel.nuffield.R
import com.google.android.material.transition.MaterialFadeThrough
import dagger.hilt.android.AndroidEntryPoint
import events.ResultsEvent
import fragmentbase.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class MessagesFragment : Hilt_MessagesFragment() {

    @Inject
    lateinit var bus: EventBus

    internal var binding: RfFragmentMessagesBinding? = null
    val viewModel: MessagesViewModel by viewModels()
    val adapter = MessageAdapter()

    var hasPendingScroll = false
    var pendingScrollIndex = 0

    var handler = Handler(Looper.getMainLooper())

    fun sendMessage() {
        // Whitespace-only input sends nothing; the text is read again inside the coroutine rather
        // than captured here.
        if (binding!!.input.text.toString().isNotBlank()) {
            uiScope().launch {
                viewModel.repository.createMessage(binding!!.input.text.toString())
                // Runs only after createMessage returns, so a thrown send leaves the typed text in
                // place.
                binding!!.input.text.clear()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = MaterialFadeThrough()
        exitTransition = MaterialFadeThrough()
        reenterTransition = MaterialFadeThrough()
    }

    /**
     * Inflates the layout, stores the binding through also as a side effect, and returns its root
     * view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = R.layout.rf_fragment_messages.let {
        val root = inflater.inflate(it, container, false)
        RfFragmentMessagesBinding.bind(root).also { b -> binding = b }.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding the destroyed view hierarchy until
        // the fragment itself goes away.
        binding = null
        // Drops every callback still queued on the handler so none runs after the binding is gone.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        viewModel.markMessagesRead()
    }

    override fun onStart() {
        super.onStart()
        // Resize mode shrinks the window when the keyboard opens, keeping the input above it; this
        // fragment never resets the mode on the activity's window.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        binding!!.recycler.apply {
            // With reverseLayout true, position 0 is laid out at the bottom edge, which is what
            // the scrollToPosition(0) calls below aim at.
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true).apply {
                stackFromEnd = true
            }
            adapter = this@MessagesFragment.adapter
            addItemDecoration(MessageInputOffsetDecoration(binding!!.inputLayout))
        }

        binding!!.inputLayout.addOnLayoutChangeListener(InputLayoutChangeListener(this))

        binding!!.inputLayout.setOnTouchListener(InputTouchListener(this))
        binding!!.input.setOnEditorActionListener(EditorActionListener(this))
        binding!!.input.setOnKeyListener(SendOnKeyListener(this))

        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))

        binding!!.refresh.setOnRefreshListener { uiScope().launch { RefreshMessages(this@MessagesFragment).refresh() } }

        // The LiveData is kept on the view model, so recreating the view reuses it. The debounce
        // means a burst of repository emissions less than 120 ms apart reaches the list as one
        // update.
        if (viewModel.messages == null) {
            viewModel.messages = viewModel.toLiveData(viewModel.repository.observeMessages().debounce(120))
        }

        viewModel.markMessagesRead()

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed; a
        // null emission is ignored.
        viewModel.messages?.observe(viewLifecycleOwner, Observer { messages ->
            if (messages == null) {
                return@Observer
            }

            adapter.submitList(
                messages,
                ScrollToTopRunnable(this@MessagesFragment),
            )

            // Updates that arrive while the fragment is not resumed stay unread until onResume.
            // The 200 ms wait starts after the list is submitted.
            if (isResumed) {
                uiScope().launch {
                    delay(200)
                    viewModel.markMessagesRead()
                }
            }
        })

        launchFlow(binding!!.send.clicks { sendMessage() })

        // Each ResultsEvent whose itemId is R.id.messages smooth-scrolls to position 0, skipped
        // when the adapter is empty.
        bus.events
            .filterIsInstance<ResultsEvent>()
            .filter {
                it.itemId == R.id.messages
            }
            .onEach {
                if (adapter.itemCount > 0) {
                    binding!!.recycler.smoothScrollToPosition(0)
                }
            }
            .let { launchFlow(it) }
    }

    /**
     * Holds the fragment rather than the binding and reads the binding only when run, so after
     * onDestroyView the safe calls make it do nothing.
     */
    class ScrollToTopRunnable(private val fragment: MessagesFragment) : Runnable {
        override fun run() {
            fragment.binding?.recycler?.scrollToPosition(0)
        }
    }

}
