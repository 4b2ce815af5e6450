/*
 * When a chat message view reports progress, this picks a translation direction from the message
 * text and asks the chat view model to translate the text. The request is keyed by the sender's
 * user id joined with the message time.
 */
package com.baijiayun.live.ui.chat

import com.baijiayun.live.ui.chat.widget.ChatMessageView
import com.baijiayun.livecore.models.imodels.IMessageModel
import java.util.regex.Pattern

class MessageTranslateProgressListener(private val adapter: ChatPadFragment.MessageAdapter, private val message: IMessageModel) : ChatMessageView.OnProgressListener {
    override fun onProgress() {
        var fixTo = "zh"
        var fixFrom = "en"
        // Chinese text is translated to English, anything else to Chinese
        when(Pattern.compile("[\u4e00-\u9fbf]+").matcher(message.content).find()) {
            true -> {
                fixFrom = "zh"
                fixTo = "en"
            }
        }
        // The content first goes through the fragment's getTranslateText, and the joined id and
        // time value is passed as the request key.
        adapter.fragment.chatViewModel.translateMessage(adapter.fragment.getTranslateText(message.content), message.from.userId+message.time.time,
            fixFrom,fixTo)
    }

}
