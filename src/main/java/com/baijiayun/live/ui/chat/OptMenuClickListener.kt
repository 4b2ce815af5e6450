/*
 * Opens the chat options menu for one user when the given view is clicked, using the adapter's
 * fragment context and router view model.
 */
package com.baijiayun.live.ui.chat

import android.view.View
import com.baijiayun.livecore.models.LPUserModel
import com.baijiayun.livecore.models.imodels.IUserModel

class OptMenuClickListener(private val adapter: ChatPadFragment.MessageAdapter, private val userModel: IUserModel) : View.OnClickListener {
  override fun onClick(view: View) {
    adapter.fragment.run {
      // The cast to LPUserModel throws ClassCastException if the user is a different IUserModel
      // implementation.
      ChatOptMenuHelper.showOptMenu(context, routerViewModel, view, userModel as LPUserModel, true)
    }
  }

}
