/*
 * Shows a web page in a web view built by createWebView, with a script bridge, a progress bar, a
 * 15-second load timeout and a retry view. initView sets all of this up and then starts the load.
 * The page listener moves the progress bar and arms or cancels timeoutRunnable on mainHandler. The
 * url field is shared by the first load, the retry button and onPageFinished, which overwrites it.
 */
package com.zy.gamapp.ui.mine.web

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.base.BaseMvvmFragment
import com.zy.gamapp.base.hide
import com.zy.gamapp.base.onSingleClick
import com.zy.gamapp.base.show
import com.zy.gamapp.databinding.FragmentWebGameBinding
import com.zy.gamlib.base.utils.AppLogger2

class GameWebFragment : BaseMvvmFragment<FragmentWebGameBinding, GameWebViewModel>() {

    private var webView: MyWebView? = null

    private var jsBridge: JS2AndroidUtils? = null

    private var loadStartTime: Long = 0

    private var url: String = ""

    private var token: String = ""

    // 加载超时处理
    private val timeoutRunnable = Runnable { onLoadTimeout() }

    companion object {

        const val TAG = "GameWebFragmentTag"

        @JvmStatic
        fun newInstance(url: String): GameWebFragment {
            val fragment = GameWebFragment()
            val args = Bundle()
            args.putString("url", url)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        url = arguments?.getString("url") ?: ""
        token = arguments?.getString("token") ?: ""
        webView = createWebView(requireContext())
        jsBridge = JS2AndroidUtils(requireContext(), webView)
        // Pages reach the bridge object under the script name js2AndroidUtils; it is added before
        // loadUrl, so it is in place when the first page runs.
        webView?.addJavascriptInterface(jsBridge!!, "js2AndroidUtils")
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        webView?.layoutParams = params
        binding.frameWeb.addView(webView)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!goBackIfPossible(webView)) {
                    // Disabling this callback before dispatching again lets the back press reach
                    // the next handler instead of coming back here; it stays disabled afterwards.
                    this.isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
        })
        webView?.setOnWebChangeListener(
            object : MyWebView.OnWebChangeListener {
                // Hides the web frame, shows the retry view and cancels the pending timeout.
                override fun onLoadError(url: String?) {
                    binding.frameWeb.hide()
                    binding.netError.show()
                    mainHandler.removeCallbacks(timeoutRunnable)
                }

                override fun onPageStarted(url: String?) {
                    // Each page start cancels the previous timer and arms a fresh 15000 ms one, so
                    // a redirect restarts the window.
                    mainHandler.removeCallbacks(timeoutRunnable)
                    mainHandler.postDelayed(timeoutRunnable, 15000)
                }

                override fun onPageFinished(url: String?) {
                    // 加载时间
                    val loadTime = System.currentTimeMillis() - loadStartTime
                    AppLogger2.verbose(tag, "loadTime = $loadTime")

                    mainHandler.removeCallbacks(timeoutRunnable)
                    // Clears every pending callback on mainHandler, including the 200 ms delayed
                    // hide posted from onProgressChanged, which is why the bar is hidden directly
                    // below.
                    mainHandler.removeCallbacksAndMessages(null)
                    hideLoading()
                    binding.loadProgress.hide()
                    // Keeps the finished page's address, so the retry button reloads the last
                    // finished page rather than the address from the arguments.
                    this@GameWebFragment.url = url ?: ""
                }

                override fun onPageCommitVisible() {
                }

                override fun onProgressChanged(newProgress: Int) {
                    if (newProgress == 100) {
                        binding.loadProgress.progress = 100
                        mainHandler.postDelayed({ binding.loadProgress.hide() }, 200)
                    } else {
                        binding.loadProgress.takeIf { it.visibility == View.GONE }?.show()
                    }
                    // Progress is floored at 10 so the bar has visible length from the start: 3
                    // shows as 10, 45 as 45, and 100 is written again here.
                    if (newProgress < 10) {
                        binding.loadProgress.progress = 10
                    } else {
                        binding.loadProgress.progress = newProgress
                    }
                }

                override fun onScrollChanged() {
                }
            }
        )
        loadStartTime = System.currentTimeMillis()
        webView?.loadUrl(url)
    }

    override fun initObserve() {
        // Retry swaps the error view back out and reloads url, which holds the last finished
        // address if any page finished.
        binding.reloadBtn.onSingleClick {
            binding.netError.hide()
            binding.frameWeb.show()
            webView?.loadUrl(url)
        }
    }

    override val viewModel: GameWebViewModel by lazy {
        ViewModelProvider(this).get(GameWebViewModel::class.java)
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        webView?.destroyWebView()
        jsBridge?.release()
        // Clearing mainHandler here keeps the timeout or a delayed bar hide from running after the
        // web view and binding are gone.
        mainHandler.removeCallbacks(timeoutRunnable)
        mainHandler.removeCallbacksAndMessages(null) // 移除所有消息
    }

    fun getWebView(): MyWebView? = webView

    /**
     * Runs 15 s after the last page start and acts only if progress is still below 100, stopping
     * the load and swapping in the retry view with a toast.
     */
    private fun onLoadTimeout() {
        if (this.webView!!.progress < 100) {
            this.webView!!.stopLoading()
            binding.frameWeb.hide()
            binding.netError.show()
            ToastUtil.toastShortMessage("网络信号差，加载超时")
        }
    }

}
