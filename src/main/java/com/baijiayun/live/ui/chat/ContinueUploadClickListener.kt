/*
 * Handles a click by telling the adapter's fragment's chat view model to resume its upload queue.
 */
package com.baijiayun.live.ui.chat

import android.view.View

class ContinueUploadClickListener(private val adapter: ChatPadFragment.MessageAdapter): View.OnClickListener {
  override fun onClick(v: View?) {
    adapter.fragment.run {
      chatViewModel.continueUploadQueue()
    }
  }
}
