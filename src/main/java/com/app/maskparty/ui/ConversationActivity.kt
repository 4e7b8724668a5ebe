/*
 * Runs a one-to-one chat screen on the Tencent IM SDK. initData reads the peer id, display name
 * and wx text from the launch intent, wires the adapter, input bar, panels and listeners, and ends
 * by calling onUpFetch to load the first history page. History pages are fetched backwards from
 * the lastMessage anchor and prepended. Outgoing text, image and location messages are appended at
 * once, and their rows are updated from the send callbacks. Incoming messages arrive through an
 * advanced message listener. Sends from the send button, the editor action and the "+" panel first
 * pass a can-talk check; onPause saves the input as a draft and marks messages read, and onDestroy
 * removes the receiver and the listener.
 */
package com.app.maskparty.ui

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import autodispose2.androidx.lifecycle.autoDispose
import com.amap.api.services.core.PoiItem
import com.app.maskparty.R
import com.app.maskparty.api.ApiService
import com.app.maskparty.api.RxExtensions.doInBackground
import com.app.maskparty.base.BaseActivity
import com.app.maskparty.databinding.ConversationBinding
import com.app.maskparty.entity.CanTalk
import com.app.maskparty.entity.Permission
import com.app.maskparty.entity.UserEntity
import com.app.maskparty.entity.V2TIMMessageWrapper
import com.app.maskparty.media.ActivityResultHelper
import com.app.maskparty.media.PictureHelper
import com.app.maskparty.prefs.UserPrefs
import com.app.maskparty.ui.adapter.MessageAdapter
import com.app.maskparty.ui.dialog.ReportUserDialog
import com.app.maskparty.ui.dialog.UnlockChatDialog
import com.app.maskparty.ui.fragments.InputPanelFragment
import com.app.maskparty.ui.view.KeyboardLinearLayout
import com.app.maskparty.viewmodel.ConversationViewModel
import com.app.maskparty.widget2.ToastUtils
import com.app.maskparty.widget2.ViewUtils
import com.chad.library.adapter.base.listener.OnUpFetchListener
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageReceipt
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tim.uikit.component.face.Emoji
import com.tencent.qcloud.tim.uikit.component.face.FaceFragment
import com.tencent.qcloud.tim.uikit.component.face.FaceManager
import io.reactivex.rxjava3.core.Observable
import java.io.File
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * The adapter's up-fetch module calls onUpFetch when the list reaches its top, and initData calls
 * it once directly.
 */
class ConversationActivity : BaseActivity<ConversationBinding>(R.layout.activity_conversation, ""), OnUpFetchListener {

    /**
     * Taken from the "showName" extra in initData. When it is empty, the toolbar title is replaced
     * by the fetched username.
     */
    lateinit var showName: String
    /**
     * Taken from the "wx" extra. start2 always puts this extra, with "" as the default, so the
     * non-null read in initData holds for launches made through start2.
     */
    lateinit var wx: String
    /**
     * True when the peer is the helper account stored in UserPrefs. It shows the header, uses the
     * helper tip in place of the chat warning, and refreshes the user profile.
     */
    private var isSelf = false

    companion object ConversationLauncher {
        /**
         * Puts all three extras that initData reads with non-null assertions.
         */
        fun start2(context: Context, oppositeUserId: String, showName: String, wx: String = "") {
            val starter = Intent(context, ConversationActivity::class.java)
            starter.putExtra("showName", showName)
            starter.putExtra("oppositeUserId", oppositeUserId)
            starter.putExtra("wx", wx)
            context.startActivity(starter)
        }
    }

    /**
     * Both the IM user id for history, sends and read marks and the key of the "c2c_" conversation
     * draft.
     */
    var oppositeUserId: String = ""
        private set
    /**
     * Set right away to an empty UserEntity for ids containing "admin", and otherwise only once
     * the friend fetch succeeds. Reading it before that throws, because it is lateinit.
     */
    lateinit var model: UserEntity
    /**
     * Assigned only when the friend fetch succeeds. The copy button passes it to UnlockChatDialog
     * when no wx is known yet.
     */
    lateinit var permission: Permission
    /**
     * Written only by the keyboard listener. The emoji button reads it to decide whether to wait
     * 100 ms for the keyboard to close before showing its panel.
     */
    private var keyboardShown = false      // 键盘是否可见
    /**
     * Non-null while the emoji panel is shown in more_groups. Opening either panel nulls the other
     * reference, and replace() in the same container drops the other fragment.
     */
    private var faceFragment: FaceFragment? = null
    private var extraPanel: InputPanelFragment? = null
    lateinit var adapter: MessageAdapter

    /**
     * Created on first access. initData gives it the peer id before the adapter uses it.
     */
    val viewModel by lazy { ViewModelProvider(this).get(ConversationViewModel::class.java) }
    /**
     * Registered in initData and unregistered in onDestroy. A local broadcast with this action
     * sends the current input through sendTextMessage without the can-talk check.
     */
    private val sendMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.app.maskparty.SEND_MESSAGE") {
                sendTextMessage()
            }
        }
    }

    /**
     * Animates the input bar back to its resting position, so a panel opened under it becomes
     * visible.
     */
    private fun resetInputPosition() {
        bindingView.bottomLayout.animate().translationY(0f).start()
    }

    /**
     * Pushes the bar down by 250 dp without animation. Every panel-closing path calls this, and
     * resetInputPosition undoes it.
     */
    private fun hideInputBar() {
        bindingView.bottomLayout.translationY = ViewUtils.dpToPx(this, 250f).toFloat()
    }

    /**
     * Targets the last row, so it is called after appends and after the keyboard or a panel
     * changes the list height.
     */
    private fun scrollToLatest() {
        (bindingView.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            adapter.itemCount - 1,
            Int.MIN_VALUE
        )
    }

    /**
     * Removes whichever panel fragments exist, clears both references, swaps the send button back
     * to "+", and lowers the input bar. It is called on input taps, when the keyboard shows, on
     * list drags and on back presses.
     */
    private fun closePanels() {
        faceFragment?.let {
            val ft = supportFragmentManager.beginTransaction()
            ft.remove(it)
            ft.commit()
        }
        extraPanel?.let {
            val ft = supportFragmentManager.beginTransaction()
            ft.remove(it)
            ft.commit()
        }
        faceFragment = null
        extraPanel = null
        bindingView.btnSend.isGone = true
        bindingView.btnAdd.isVisible = true
        hideInputBar()
    }

    /**
     * Anchor for history paging. It is set to the first outgoing message when the list was empty,
     * and to the oldest message of each non-empty page.
     */
    var lastMessage: V2TIMMessage? = null

    private var msgListener: V2TIMAdvancedMsgListener? = null

    /**
     * Appends the image row at once and then tracks it through the send callbacks by its wrapper
     * w. onProgress marks it sent at 100, onError marks it failed, and onSuccess replaces the
     * wrapper with a new one around the returned message.
     */
    private fun sendImage(file: File) {
        // The message is created from the file path, and the SDK uploads the file when the message
        // is sent.
        val c = V2TIMManager.getMessageManager().createImageMessage(file.absolutePath)
        if (adapter.data.isEmpty()) {
            lastMessage = c
        }
        // 1: sending
        c.message.messageStatus = 1
        val w = V2TIMMessageWrapper(c)
        adapter.addData(w)
        // The callbacks below look the row up again, as history pages may have been inserted
        // above it by then.
        val b = adapter.itemCount - 1
        // The 100 ms delay lets the appended row be laid out before scrolling to it.
        bindingView.root.postDelayed({ scrollToLatest() }, 100)
        adapter.notifyItemChanged(b, "status")
        viewModel.sendMessage(c, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                val at = adapter.getItemPosition(w)
                // The whole row is replaced, so the row shows the message as the SDK returned it
                // after sending.
                adapter.data[at] = V2TIMMessageWrapper(message!!)
                adapter.notifyItemChanged(at)
            }

            override fun onError(code: Int, desc: String?) {
                val s = "code = [$code], desc = [$desc]";
                println(s)
                // 3: send failed
                c.message.messageStatus = 3
                adapter.notifyItemChanged(adapter.getItemPosition(w), "status")
            }

            override fun onProgress(progress: Int) {
                Timber.d("sending progress====>>>$progress")
                if (progress == 100) {
                    // 2: sent
                    c.message.messageStatus = 2
                    adapter.notifyItemChanged(adapter.getItemPosition(w), "status")
                }
            }

        })


    }

    /**
     * Follows the same append-then-track flow as sendImage, but it does not set a sending status
     * before the request.
     */
    private fun sendLocation(title: String, longitude: Double, latitude: Double) {
        val c = V2TIMManager.getMessageManager().createLocationMessage(title, longitude, latitude)
        if (adapter.data.isEmpty()) {
            lastMessage = c
        }
        val w = V2TIMMessageWrapper(c)
        adapter.addData(w)
        val b = adapter.itemCount - 1
        bindingView.root.postDelayed({ scrollToLatest() }, 100)
        adapter.notifyItemChanged(b, "status")
        viewModel.sendMessage(c, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                val at = adapter.getItemPosition(w)
                adapter.data[at] = V2TIMMessageWrapper(message!!)
                adapter.notifyItemChanged(at)
            }

            override fun onError(code: Int, desc: String?) {
                val s = "code = [$code], desc = [$desc]";
                println(s)
                // 3: send failed
                c.message.messageStatus = 3
                adapter.notifyItemChanged(adapter.getItemPosition(w), "status")
            }

            override fun onProgress(progress: Int) {
                Timber.d("sending progress====>>>$progress")
                if (progress == 100) {
                    // 2: sent
                    c.message.messageStatus = 2
                    adapter.notifyItemChanged(adapter.getItemPosition(w), "status")
                }
            }

        })
    }

    /**
     * Blank input is ignored after trimming, but the untrimmed text is what gets sent.
     */
    private fun sendTextMessage() {
        if (viewModel.inputMessage.value!!.trim().isEmpty()) {
            return
        }
        val c = V2TIMManager.getMessageManager().createTextMessage(viewModel.inputMessage.value!!)
        if (adapter.data.isEmpty()) {
            lastMessage = c
        }
        val w = V2TIMMessageWrapper(c)
        adapter.addData(w)
        // Clears the field right after the row is queued, so the next message can be typed while
        // this one is still in flight.
        bindingView.inputEdit.editableText.clear()
        viewModel.sendMessage(c, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                // Stores the returned message in this row, wherever it is now, and refreshes only
                // its status payload.
                val b = adapter.getItemPosition(w)
                // Updates the existing wrapper in place instead of replacing it, so w stays the
                // object held in the adapter.
                adapter.getItem(b).value=message!!
                adapter.notifyItemChanged(b, "status")
                scrollToLatest()
            }

            override fun onError(code: Int, desc: String?) {
                val s = "code = [$code], desc = [$desc]"
                println(s)
                // 3: send failed
                val b = adapter.getItemPosition(w)
                adapter.getItem(b).value.message.messageStatus = 3
                adapter.notifyItemChanged(b, "status")
            }

            override fun onProgress(progress: Int) {}
        })
    }

    /**
     * Despite the name, this captures a new image from the camera and sends the resulting file.
     * The subscription ends with the activity.
     */
    private fun pickImage() {
        PictureHelper.instance
            .captureFromCamera(this, PictureMimeType.ofImage())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                sendImage(it)
            }
    }

    /**
     * Despite the name, this picks an image from the gallery and sends it.
     */
    private fun takePhoto() {
        PictureHelper.instance
            .selectFromGallery(this, PictureMimeType.ofImage())
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                sendImage(it)
            }
    }

    /**
     * Opens SendLocationActivity and sends only when it returns OK with a "poiItem" extra.
     */
    private fun pickLocation() {
        ActivityResultHelper.factory.fromActivity(this)
            .startActivity(SendLocationActivity::class.java)
            .autoDispose(this, Lifecycle.Event.ON_DESTROY)
            .subscribe { result: ActivityResultHelper.Result ->
                if (result.isOk) {
                    val poiItem = result.data.getParcelableExtra<PoiItem>("poiItem")!!
                    // The title joins the POI title, "&", the area name and the snippet; for
                    // example, "A", "B" and "C" give "A&BC".
                    sendLocation(
                        poiItem.title + "&" + poiItem.adName + poiItem.snippet,
                        poiItem.latLonPoint.longitude,
                        poiItem.latLonPoint.latitude
                    )
                }
            }
    }

    /**
     * Loads more history from the message manager starting at the given last message
     * and inserts the results into the adapter.
     */
    override fun onUpFetch() {
        // Only one request runs at a time. Every exit below, including onError, clears
        // isUpFetching.
        if (adapter.upFetchModule.isUpFetching) {
            return
        }

        // Turned off once a request returns an empty page for a non-empty list, so no further
        // history requests are made.
        if (!adapter.upFetchModule.isUpFetchEnable) {
            return
        }
        adapter.upFetchModule.isUpFetching = true

        val callBack = object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(list: List<V2TIMMessage>) {
                Timber.d("list.size===>>>>${list.size}")
                list.forEach {
                    Log.i("======", "avatar: ${it.faceUrl}")
                }
                // Wrapped and reversed (oldest first) before use. After this, list2.last() is the
                // row compared against the current first row, and list2.first(), the page's oldest,
                // becomes the next paging anchor.
                val list2 = list.asSequence()
                    .map { V2TIMMessageWrapper(it) }
                    .toList()
                    .reversed()

                // With an empty list the page becomes the whole content. An empty page here leaves
                // up-fetch enabled.
                if (adapter.data.size == 0) {
                    adapter.setNewInstance(list2.toMutableList())

                    bindingView.root.postDelayed({ scrollToLatest() }, 50)
                } else {
                    // Example: the rows are m5..m9 with anchor m5, and the page arrives as [m4,
                    // m3, m2], which becomes [m2, m3, m4]. Since m4 differs from m5, the page is
                    // inserted at the top and m2 becomes the next anchor.
                    if (list2.isNotEmpty()) {
                        val oldFirst = adapter.getItem(0).value
                        val newLast = list2.last().value
                        // A batch whose last row is the current first row is dropped without
                        // being inserted, so overlapping pages are not added twice; rows sent in
                        // the same second are still told apart.
                        if (oldFirst.msgID != newLast.msgID) {
                            adapter.addData(0, list2)
                        } else {
                            adapter.upFetchModule.isUpFetching = false
                            return
                        }
                    } else {
                        adapter.upFetchModule.isUpFetchEnable = false
                    }
                }
                if (list2.isNotEmpty()) {
                    // Every non-empty page that gets here moves the anchor to its oldest row, so
                    // the next request continues further back.
                    lastMessage = list2.first().value
                }
                adapter.upFetchModule.isUpFetching = false
            }

            override fun onError(code: Int, desc: String) {
                Timber.e("code = [$code], desc = [$desc]")
                adapter.upFetchModule.isUpFetching = false
            }
        }

        // Asks for 15 C2C messages older than lastMessage. A null anchor, as on the first call
        // from initData, starts from the newest message.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(
            oppositeUserId,
            15,
            lastMessage,
            callBack
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initData() {
        LocalBroadcastManager.getInstance(this).registerReceiver(sendMessageReceiver, IntentFilter("com.app.maskparty.SEND_MESSAGE"))
        // These reads assume the extras that start2 puts; a missing extra throws here.
        showName = intent.getStringExtra("showName")!!
        oppositeUserId = intent.getStringExtra("oppositeUserId")!!
        wx = intent.getStringExtra("wx")!!
        setupToolbar(showName)
        val v = viewModel
        v.userId = oppositeUserId
        adapter = MessageAdapter(v, UserPrefs.instance.isShowImRead)
        adapter.animationEnable = true
        adapter.upFetchModule.isUpFetchEnable = true
        adapter.upFetchModule.setOnUpFetchListener(this)
        bindingView.recyclerView.adapter = adapter
        bindingView.setViewModel(viewModel)
        bindingView.tvWx.text = wx

        isSelf = UserPrefs.instance.helperAccount == oppositeUserId
        // Ids containing "admin" get no header, no profile fetch and, in onCreateOptionsMenu, no
        // menu.
        if (oppositeUserId.contains("admin")) {
            bindingView.headerLayout.isGone = true
            model = UserEntity()
        } else {
            ApiService.holder.service.getFriendBasic(oppositeUserId)
                .doInBackground()
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    if (it.isOk()) {
                        model = it.data.user
                        permission = it.data.permission
                        // No hidden_wx hides the wx row. Only hidden_wx shows that text and keeps
                        // the unlock path on btnCopy. A known wx shows it with the copy label.
                        if (model.hidden_wx.isNullOrEmpty()) {
                            bindingView.layoutWx.isGone = true
                        } else {
                            if (model.wx.isNullOrEmpty()) {
                                bindingView.layoutWx.isVisible = true
                                bindingView.layoutWx.animate().alphaBy(0F).start()
                                bindingView.tvWx.text = model.hidden_wx ?: ""
                            } else {
                                bindingView.layoutWx.isVisible = true
                                bindingView.btnCopy.text = "复制"
                                bindingView.tvWx.text = model.wx!!
                            }
                        }
                        if (showName.isNullOrEmpty()) {
                            setupToolbar(model.username)
                        }
                    }
                }
        }
        val warn = UserPrefs.instance.chatWarning
        if (warn.isNotEmpty()) {
            bindingView.tvTip.isVisible = true
            bindingView.tvTip.text = warn
        }
        // For the helper account, the helper tip is written after the chat warning, so it replaces
        // the warning when both are non-empty.
        if (isSelf) {
            bindingView.headerLayout.isVisible = true
            val tip = UserPrefs.instance.helperTip
            if (tip.isNotEmpty()) {
                bindingView.tvTip.isVisible = true
                bindingView.tvTip.text = tip
            }
            viewModel.refreshUserProfile(this)
        }

        val v2TIMManager = V2TIMManager.getConversationManager()
        // Uses the same "c2c_" id that onPause saves the draft under, so the draft written there
        // is restored here.
        val cId = "c2c_" + oppositeUserId
        v2TIMManager.getConversation(cId, object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(conversation: V2TIMConversation?) {
                if (conversation != null) {
                    val draft: String? = conversation.draftText
                    if (draft != null) {
                        // Loads the draft into the input with emoji codes rendered.
                        FaceManager.handlerEmojiText(bindingView.inputEdit, draft, false)
                    }
                }
            }

            override fun onError(i: Int, s: String?) {}
        })
        bindingView.btnCopy.setOnClickListener {
            // With a known wx this copies it to the clipboard. Otherwise it opens
            // UnlockChatDialog, and the dialog's result is stored in model and shown.
            if (!model.wx.isNullOrEmpty()) {
                val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cmb.setPrimaryClip(ClipData.newPlainText("wechat", model.wx))
                ToastUtils.showToast("已复制")
            } else {
                UnlockChatDialog.newInstance(model, 0, permission = permission)
                    .apply {
                        setCallback(object : UnlockChatDialog.Callback {
                            override fun onResult(wx: String) {
                                model.wx = wx
                                bindingView.tvWx.text = wx
                                bindingView.btnCopy.text = "复制"
                            }
                        })
                        show(supportFragmentManager, "unlock")
                    }
            }
        }
        // Only editor action 4 starts a send. The listener returns true for every action, so each
        // one counts as handled.
        bindingView.inputEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == 4) {
                // The can-talk flag is read when the action fires. If it is false, checkTalk
                // decides, and only an OK reply with canTalk == true passes the filter. False
                // results drop silently, so nothing is sent.
                Observable.just(viewModel.canTalk)
                    .doInBackground()
                    .flatMap {
                        if (!it) {
                            viewModel.checkTalk(this, model)
                                .map { it.isOk() && (it.data as CanTalk).canTalk == true }
                        } else
                            Observable.just(it)
                    }
                    .filter { it == true }
                    .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                    .subscribe {
                        sendTextMessage()
                    }
            }
            true
        }
        bindingView.inputEdit.setOnClickListener { closePanels() }

        // 监听键盘出现 / 收起
        bindingView.keyboardLayout.setKeyBoardChangeListener(object :
            KeyboardLinearLayout.KeyboardChangeListener {
            // When the keyboard hides, the "+" button comes back and the list scrolls, because the
            // visible height has grown.
            override fun onKeyBoardHidden() {
                scrollToLatest()
                keyboardShown = false
                bindingView.btnSend.isGone = true
                bindingView.btnAdd.isVisible = true
            }

            // A keyboard showing always closes any open panel. The button swap and the scroll wait
            // 100 ms so the resized layout is in place first.
            override fun onKeyBoardShow() {
                keyboardShown = true
                closePanels()
                bindingView.root.postDelayed({
                    bindingView.btnSend.isVisible = true
                    bindingView.btnAdd.isGone = true
                    scrollToLatest()
                }, 100)
            }
        })
        // 列表拖动时收起键盘和面板
        bindingView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only the start of a user drag closes the keyboard and panels, not programmatic
                // scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ViewUtils.hideKeyboard(this@ConversationActivity)
                    closePanels()
                }
            }
        })

        // Kept in msgListener, so onDestroy removes it again.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvC2CReadReceipt(list: MutableList<V2TIMMessageReceipt>?) {
                super.onRecvC2CReadReceipt(list)
                if (list.isNullOrEmpty()) {
                    return
                }
                // Each receipt refreshes every row with the "receipt" payload, whichever messages
                // it names.
                adapter.notifyItemRangeChanged(0, adapter.itemCount, "receipt")
            }

            override fun onRecvMessageModified(msg: V2TIMMessage?) {
                super.onRecvMessageModified(msg)
            }

            override fun onRecvMessageRevoked(msgID: String) {
                super.onRecvMessageRevoked(msgID)
                adapter.markRevoked(msgID)
            }

            // Messages from other users are ignored. Custom messages that carry data are shown
            // only when their description is "notify", and those are inserted at the top. All
            // other messages are appended.
            override fun onRecvNewMessage(msg: V2TIMMessage) {
                if (msg.userID != oppositeUserId) return
                if (msg.customElem != null && msg.customElem.data != null) {
                    //处理通知消息
                    if (msg.customElem.description == "notify") {
                        adapter.addData(0, V2TIMMessageWrapper(msg))
                        scrollToLatest()
                    }
                } else {
                    adapter.addData(V2TIMMessageWrapper(msg))
                    scrollToLatest()
                }
            }
        }.also { msgListener = it })
        // Emoji 按钮
        bindingView.btnEmoji.setOnClickListener {
            // The emoji button toggles. With no panel, it creates FaceFragment and shows it in
            // more_groups in place of any "+" panel; with the panel shown, it removes it.
            if (faceFragment == null) {
                faceFragment = FaceFragment.Instance()
                extraPanel = null
                // With the keyboard up, the fragment is added 100 ms after hiding the keyboard, so
                // the panel appears after the keyboard has gone.
                if (keyboardShown) {
                    ViewUtils.hideKeyboard(this@ConversationActivity)
                    bindingView.root.postDelayed({
                        val ft = supportFragmentManager.beginTransaction()
                        ft.replace(R.id.more_groups, faceFragment!!)
                        ft.commit()

                    }, 100)
                } else {
                    val ft = supportFragmentManager.beginTransaction()
                    ft.replace(R.id.more_groups, faceFragment!!)
                    ft.commit()
                }
                resetInputPosition()
                bindingView.inputEdit.requestFocus()
                bindingView.root.postDelayed({
                    bindingView.btnSend.isVisible = true
                    bindingView.btnAdd.isGone = true
                    scrollToLatest()
                }, 100)
                faceFragment!!.setListener(object : FaceFragment.OnEmojiClickListener {
                    override fun onEmojiClick(emoji: Emoji?) {
                        // Inserts the emoji's text code at the cursor, then re-renders the whole
                        // input so codes display as images.
                        val index = bindingView.inputEdit.selectionStart

                        val editable = bindingView.inputEdit.text!!
                        val filterStr = emoji!!.filter
                        editable!!.insert(index, filterStr)
                        FaceManager.handlerEmojiText(bindingView.inputEdit, editable.toString(), true)
                    }

                    override fun onCustomFaceClick(index: Int, face: Emoji?) {}

                    // Deletes a whole emoji code when the cursor follows one. The backward scan
                    // stops at the first '['; if FaceManager accepts the bracketed text, that span
                    // is removed, otherwise only the ']' is removed. For example, "hi[x]" with the
                    // cursor at 5 checks "[x]" from index 2.
                    override fun onEmojiDelete() {
                        val index = bindingView.inputEdit.selectionStart
                        val editable = bindingView.inputEdit.text!!
                        if (index <= 0) {
                            return
                        }
                        if (index > 0) {
                            if (editable[index - 1] == ']') {
                                var i = index - 2
                                var isDelete = false
                                while (i >= 0) {
                                    if (editable[i] == '[') {
                                        val faceStr = editable.subSequence(i, index).toString()
                                        if (FaceManager.isFaceChar(faceStr)) {
                                            editable.delete(i, index)
                                            isDelete = true
                                        }
                                        break
                                    }
                                    i--
                                }
                                if (!isDelete) {
                                    editable.delete(index - 1, index)
                                }
                            } else {
                                editable.delete(index - 1, index)
                            }
                        }
                    }
                })
            } else {
                val ft = supportFragmentManager.beginTransaction()
                ft.remove(faceFragment!!)
                ft.commit()
                faceFragment = null
                bindingView.btnSend.isGone = true
                bindingView.btnAdd.isVisible = true
                hideInputBar()
            }
        }
        // "+" 按钮
        bindingView.btnAdd.setOnClickListener {
            ViewUtils.hideKeyboard(this)
            // The "+" button toggles the same way as the emoji button. Closing here lowers the bar
            // but does not swap the send and "+" buttons.
            if (extraPanel == null) {
                extraPanel = InputPanelFragment.newInstance()
                faceFragment = null
                ViewUtils.hideKeyboard(this)
                val ft = supportFragmentManager.beginTransaction()
                ft.replace(R.id.more_groups, extraPanel!!)
                ft.commit()
                resetInputPosition()
                bindingView.root.postDelayed({
                    scrollToLatest()
                }, 100)

                // Panel item ids map as follows: 1 picks from the gallery, 2 captures from the
                // camera, and 3 picks a location. Each passes the same can-talk check as sending
                // text, and other ids do nothing.
                extraPanel!!.setItemClickListener { id ->
                    Observable.just(viewModel.canTalk)
                        .doInBackground()
                        .flatMap {
                            if (!it) {
                                viewModel.checkTalk(this, model)
                                    .map { it.isOk() && (it.data as CanTalk).canTalk == true }
                            } else
                                Observable.just(it)
                        }
                        .filter { it == true }
                        .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                        .subscribe {
                            when (id) {
                                1 -> takePhoto()
                                2 -> pickImage()
                                3 -> pickLocation()
                            }
                        }
                }
            } else {
                val ft = supportFragmentManager.beginTransaction()
                ft.remove(extraPanel!!)
                ft.commit()
                extraPanel = null
                hideInputBar()
            }
        }
        bindingView.btnSend.setOnClickListener {
            // Uses the same can-talk check as the editor action before sending the input.
            Observable.just(viewModel.canTalk)
                .doInBackground()
                .flatMap {
                    if (!it) {
                        viewModel.checkTalk(this, model)
                            .map { it.isOk() && (it.data as CanTalk).canTalk == true }
                    } else
                        Observable.just(it)
                }
                .filter { it == true }
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    sendTextMessage()
                }
        }
        // Loads the first history page with a null anchor.
        onUpFetch()
    }

    override fun onBackPressed() {
        // Back first closes an open panel, and only leaves the screen when none is open.
        if (faceFragment != null || extraPanel != null) {
            closePanels()
        } else super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Shows the report menu only for a known, non-admin peer. Returning true always displays
        // the menu.
        if (oppositeUserId.isNotEmpty() && !oppositeUserId.contains("admin")) menuInflater.inflate(
            R.menu.conversation_actionbar_menu,
            menu
        )
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(sendMessageReceiver)
        // Removes the listener kept in msgListener, so the IM SDK stops calling into this
        // destroyed activity.
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The "more" item opens ReportUserDialog for the peer.
        if (item.itemId == R.id.btn_more) {
            Observable.just(1).throttleFirst(1, TimeUnit.SECONDS)
                .autoDispose(this, Lifecycle.Event.ON_DESTROY)
                .subscribe {
                    ReportUserDialog.newInstance(oppositeUserId, true)
                        .show(supportFragmentManager, "dialog")
                }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Saves the current input, even when it is empty, as the draft that initData restores,
        // then marks the peer's messages read.
        V2TIMManager.getConversationManager().setConversationDraft(
            "c2c_$oppositeUserId",
            bindingView.inputEdit.text.toString(),
            DraftSaveCallback()
        )
        V2TIMManager.getMessageManager().markC2CMessageAsRead(
            oppositeUserId,
            ReadReceiptCallback()
        )
    }
}
