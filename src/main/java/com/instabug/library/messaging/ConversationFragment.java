/*
 * Shows one chat conversation and lets the user send text, gallery images, screenshots, audio and
 * video into it. The chat id comes from the factory arguments or from saved state. onViewCreated
 * loads the chat from ChatsCacheManager, marks it read, queues its unread incoming messages in
 * ReadQueueCacheManager and flattens its messages into MessageListItem rows for MessagesAdapter.
 * Between onResume and onPause the fragment listens for chat cache changes, new-message pushes and
 * a "local_chat_triggered" broadcast. Cache events for this chat pass through a debounced
 * PublishSubject that rebuilds the list on the main thread. Outgoing messages are appended to the
 * cached chat before InstabugMessageUploaderService is started.
 */
package com.instabug.library.messaging;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.instabug.library.AnnotationFragment;
import com.instabug.library.AttachmentsSheetFragment;
import com.instabug.library.AudioRecorderFragment;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugBaseFragment;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.InstabugState;
import com.instabug.library.NewMessageNotifier;
import com.instabug.library.R;
import com.instabug.library.analytics.AnalyticsObserver;
import com.instabug.library.analytics.util.ViewResourcesUtil;
import com.instabug.library.facade.SdkFacade;
import com.instabug.library.internal.storage.AttachmentManager;
import com.instabug.library.internal.storage.cache.CacheChangedListener;
import com.instabug.library.internal.storage.cache.CacheManager;
import com.instabug.library.internal.storage.cache.InMemoryCache;
import com.instabug.library.internal.video.VideoPlayerFragment;
import com.instabug.library.messaging.cache.ChatsCacheManager;
import com.instabug.library.messaging.cache.ReadQueueCacheManager;
import com.instabug.library.messaging.model.Chat;
import com.instabug.library.messaging.model.Message;
import com.instabug.library.messaging.model.MessageListItem;
import com.instabug.library.messaging.model.ReadQueueItem;
import com.instabug.library.model.Attachment;
import com.instabug.library.user.UserManager;
import com.instabug.library.util.Colorizer;
import com.instabug.library.util.InstabugDateFormatter;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.KeyboardUtils;
import com.instabug.library.util.PermissionsUtils;
import com.instabug.library.util.PlaceHolderUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Acts as the click handler for its own views, as the callback target of the attachment sheet, the
 * audio recorder and MessagesAdapter, and as a listener for chat cache changes, chat id changes
 * and new-message pushes; each role is wired up in the lifecycle methods below.
 */
public class ConversationFragment extends InstabugBaseFragment implements View.OnClickListener, AttachmentsSheetFragment.Callbacks,
        AudioRecorderFragment.Callback, CacheChangedListener<Chat>, ChatTriggeredReceiver.Listener, MessagesAdapter.Callbacks, NewMessagesListener {

    /**
     * Must be implemented by the host activity, which onAttach enforces; it receives the string
     * that MessagesAdapter reports through onAttachmentClicked.
     */
    public interface OnAttachmentClickListener {
        void onAttachmentClick(String url);
    }

    /**
     * Registered in onResume and unregistered in onPause, so onChatTriggered can only arrive while
     * the fragment is resumed.
     */
    private ChatTriggeredReceiver chatTriggerReceiver = new ChatTriggeredReceiver(this);
    private OnAttachmentClickListener attachmentListener;
    private MessagesAdapter messagesAdapter;

    private ListView messagesList;
    private EditText messageInput;
    /**
     * Current chat object, taken from the cache in onViewCreated and replaced by refreshMessages;
     * it is null when the id was not found in the cache.
     */
    private Chat chat;
    /**
     * Id used to look the chat up again and to filter cache events; it is written back to saved
     * state and follows renames made by onChatTriggered.
     */
    private String chatId;
    /**
     * Created only by subscribeToMessageUpdates, which runs only when the chat was found in
     * onViewCreated.
     */
    private PublishSubject<String> messageSubject;
    private Subscription messageSubscription;

    /**
     * Create new instance of this Fragment
     *
     * @param context: the Context
     *
     * @return the new instance of this fragment {@link ConversationFragment}
     */
    public static ConversationFragment newOfflineInstance(Context context) {
        // The offline chat is added to the cache before the fragment exists, so onViewCreated can
        // find it under the returned id.
        String chatId = ChatsCacheManager.addOfflineChat(context);
        ConversationFragment conversationFragment = new ConversationFragment();
        Bundle args = new Bundle();
        // "chat_id" is the same key read by consumeNewInstanceSavedArguments and used by saveState
        // and restoreState.
        args.putString("chat_id", chatId);
        conversationFragment.setArguments(args);
        return conversationFragment;
    }

    public static ConversationFragment newInstance(String chatId) {
        ConversationFragment conversationFragment = new ConversationFragment();
        Bundle args = new Bundle();
        args.putString("chat_id", chatId);
        conversationFragment.setArguments(args);
        return conversationFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.instabug_lyt_conversation;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.instabug_str_empty);
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
        // chat is null here when the id is no longer cached; onViewCreated reads the cache again
        // in any case.
        chatId = savedInstanceState.getString("chat_id");
        chat = ChatsCacheManager.getChat(chatId);
    }

    @Override
    protected void saveState(Bundle outState) {
        // chatId is stored, not the argument id, so a rename from onChatTriggered survives
        // recreation; it is kept even while the chat is not in the cache.
        outState.putString("chat_id", chatId);
    }

    @Override
    protected void consumeNewInstanceSavedArguments() {
        // Reads the id stored by either factory method.
        chatId = getArguments().getString("chat_id");
    }

    private void sendMessage(String messageText, String chatId, Uri attachment, Attachment.Type type, String duration) {
        // The message is built as the user's own: INBOUND direction, marked read at the moment it
        // is created, and READY_TO_BE_SENT. The chatId argument is used only for the message; the
        // cache key below comes from chat.getId().
        Message message = new Message().setChatId(chatId)
                .setBody(messageText)
                .setMessagedAt(InstabugDateFormatter.getCurrentUTCTimeStampInSeconds())
                .setReadAt(InstabugDateFormatter.getCurrentUTCTimeStampInSeconds())
                .setDirection(Message.Direction.INBOUND)
                .setSenderName(UserManager.getUserName())
                .setMessageState(Message.MessageState.READY_TO_BE_SENT);

        // Text sends pass null for the uri, type and duration, so only audio recordings reach this
        // branch; the attachment keeps its local path and starts in the OFFLINE state.
        if (attachment != null) {
            Attachment messageAttachment = new Attachment();
            messageAttachment.setLocalPath(attachment.getPath());
            messageAttachment.setType(type);
            messageAttachment.setDuration(duration);
            messageAttachment.setAttachmentState(Attachment.AttachmentState.OFFLINE);
            message.getAttachments().add(messageAttachment);
            InstabugSDKLogger.d(this, "Adding not sent message with attachment \"" + attachment.getPath()
                    + "\" to chat " + chat
                    + " cache " + ChatsCacheManager.getCache());
        }

        InstabugSDKLogger.d(this, "Adding not sent message with body \"" + message.getBody()
                + "\" to chat " + chat
                + " cache " + ChatsCacheManager.getCache());

        // Mutates the message list of the chat object in place, so the new message is visible
        // through that object even if no cache exists.
        chat.getMessages().add(message);

        // Putting the chat back stores the appended message under its current id; a null cache
        // skips this step.
        InMemoryCache<String, Chat> cache = ChatsCacheManager.getCache();
        if (cache != null) {
            cache.put(chat.getId(), chat);
        }

        InstabugSDKLogger.d(this, "Sent message with body \"" + message.getBody()
                + "\" added to Conversations last message cache");

        // The uploader service is started through the application context, so the start does not
        // depend on this fragment's activity staying alive.
        getActivity().getApplicationContext().startService(
                new Intent(getActivity(), InstabugMessageUploaderService.class)
        );
    }

    @Override
    public void onClick(View v) {
        AnalyticsObserver.getInstance().catchUIClickingEvent(ViewResourcesUtil.getViewResourceIdAsString(getContext(), v.getId()), "instabug_chat_fragment");

        if (v.getId() == R.id.instabug_btn_send) {
            String messageText = messageInput.getText().toString();
            // Whitespace-only input is ignored, but the text is sent untrimmed: "   " sends
            // nothing, while " hi " is sent as " hi ".
            if (TextUtils.isEmpty(messageText.trim())) {
                return;
            }
            // The input is cleared only after a successful call to sendMessage.
            sendMessage(messageText, chat.getId(), null, null, null);
            messageInput.setText("");
        } else if (v.getId() == R.id.instabug_btn_attach) {
            KeyboardUtils.hide(getActivity());
            showAttachmentSheet();
        } else if (v.getId() == R.id.instabug_btn_toolbar_left) {
            KeyboardUtils.hide(getActivity());
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // An empty result array, which a cancelled request produces, or a denial ends here without
        // any action.
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        switch (requestCode) {
            // Code 1 comes from pickImageFromGallery and code 2 from startAudioRecording; any
            // other code goes to the base class.
            case 1:
                launchGalleryIntent();
                break;
            case 2:
                startVideoRecording();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Check if the given and add to reading queue if not sent by
     * user and not read by user
     *
     * @param messages the new messages
     */
    private void addToReadQueue(List<Message> messages) {
        // Walks from the last message backwards, so queue items are added in reverse list order.
        for (int i = (messages.size() - 1); i >= 0; i--) {
            // Queues only messages that are neither INBOUND (the direction sendMessage gives the
            // user's own messages) nor already read.
            if (!messages.get(i).isInbound() && !messages.get(i).isRead()) {
                InstabugSDKLogger.v(this, "Adding message " + messages.get(i) + " to read queue");
                ReadQueueItem readQueueItem = new ReadQueueItem();
                readQueueItem.setChatId(chat.getId());
                readQueueItem.setMessageId(messages.get(i).getId());
                // Each item receives its own current UTC timestamp in seconds at the moment it is
                // queued.
                readQueueItem.setReadAt(InstabugDateFormatter.getCurrentUTCTimeStampInSeconds());
                ReadQueueCacheManager.getInstance().add(readQueueItem);
            }
        }
    }

    /**
     * Flattens messages into rows: one row per attachment, then one text row. A message with two
     * attachments and body "hi" yields three rows, two attachment rows followed by a MESSAGE row.
     */
    private List<MessageListItem> createListItems(List<Message> messages) {
        List<MessageListItem> listItems = new ArrayList<>();

        for (Message message : messages) {
            if (message.getAttachments() != null && message.getAttachments().size() > 0) {
                for (Attachment attachment : message.getAttachments()) {
                    MessageListItem listItem = new MessageListItem()
                            .setMessageBody(message.getBody())
                            .setSenderImageUrl(message.getSenderImageUrl())
                            .setMessagedAt(message.getMessagedAt())
                            .setFileUrl(attachment.getUrl())
                            .setLocalPath(attachment.getLocalPath())
                            .setInbound(message.isInbound());

                    InstabugSDKLogger.i(this, "type" + attachment.getFileType());
                    // Attachment types other than IMAGE, AUDIO and VIDEO leave the row without a
                    // type.
                    switch (attachment.getType()) {
                        case IMAGE:
                            listItem.setType(MessageListItem.Type.IMAGE);
                            break;
                        case AUDIO:
                            listItem.setType(MessageListItem.Type.AUDIO);
                            // Audio rows start in the NONE playing state.
                            listItem.setAudioPlayingState(MessageListItem.AudioState.NONE);
                            break;
                        case VIDEO:
                            listItem.setType(MessageListItem.Type.VIDEO);
                            // Copies the attachment's encoded flag so the row can tell whether the
                            // video is ready.
                            if (attachment.isVideoEncoded()) {
                                listItem.setVideoEncoded(true);
                            } else {
                                listItem.setVideoEncoded(false);
                            }
                            break;
                    }
                    listItems.add(listItem);
                }
            }

            // A non-empty body always produces a MESSAGE row after any attachment rows of the same
            // message.
            if (!TextUtils.isEmpty(message.getBody())) {
                MessageListItem listItem = new MessageListItem();
                listItem.setMessageBody(message.getBody())
                        .setSenderImageUrl(message.getSenderImageUrl())
                        .setMessagedAt(message.getMessagedAt())
                        .setInbound(message.isInbound())
                        .setType(MessageListItem.Type.MESSAGE);

                // Actions are attached only when the list is non-empty.
                if (message.getActions() != null && message.getActions().size() > 0) {
                    listItem.setActions(message.getActions());
                }

                listItems.add(listItem);
            } else if (!message.isInbound()) {
                if (message.getActions() != null && message.getActions().size() > 0) {
                    MessageListItem listItem = new MessageListItem();
                    listItem.setMessageBody(message.getBody())
                            .setSenderImageUrl(message.getSenderImageUrl())
                            .setMessagedAt(message.getMessagedAt())
                            .setInbound(message.isInbound())
                            .setType(MessageListItem.Type.MESSAGE);
                    listItem.setActions(message.getActions());
                    listItems.add(listItem);
                }
            }
        }

        return listItems;
    }

    /**
     * Ignores events for other chats. messageSubject exists only once subscribeToMessageUpdates
     * has run.
     */
    private void notifyIfCurrentChat(String chatId) {
        if (chatId.equals(this.chatId)) {
            messageSubject.onNext(chatId);
        }
    }

    private void pickImageFromGallery() {
        // Tags the chat id and sets the chat gallery state before the permission request and
        // picker run.
        SdkFacade.getInstance().addTag(chat.getId());
        Instabug.setState(InstabugState.IMPORTING_IMAGE_FROM_GALLERY_FOR_CHAT);
        // Request code 1 matches the case in onRequestPermissionsResult, and the granted callback
        // launches the picker directly.
        PermissionsUtils.requestPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                1,
                new Runnable() {
                    @Override
                    public void run() {
                        //Nothing
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        InstabugSDKLogger.i(ConversationFragment.this, "Permission granted");
                        launchGalleryIntent();
                    }
                });
    }

    /**
     * Result code 161 is matched in onActivityResult.
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // Asks the picker for images stored on the device only.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setType("image/*");
        startActivityForResult(intent, 161);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 161:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri uri = data.getData();
                    // When AttachmentManager cannot resolve a gallery path, the raw URI path is
                    // used instead.
                    String path = AttachmentManager.getGalleryImagePath(getActivity(), uri);
                    if (path == null) {
                        path = data.getData().getPath();
                    }
                    if (path != null) {
                        // The picked image gets a new file URI from AttachmentManager and opens in
                        // AnnotationFragment on the back stack, with the chat title and the value
                        // 1.
                        Uri newFileUri = AttachmentManager.getNewFileUri(getActivity(), Uri.fromFile(new File(path)));
                        getFragmentManager().beginTransaction().add(R.id.instabug_fragment_container,
                                AnnotationFragment.newInstance(newFileUri, chat.getTitle(getPreservedActivity()), 1),
                                "annotation").addToBackStack("annotation").commit();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails the attach with an explicit message when the host activity lacks
        // OnAttachmentClickListener.
        try {
            attachmentListener = (OnAttachmentClickListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnAttachmentClickListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onAttachmentClicked does nothing after detach.
        attachmentListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each subscription here is undone in onPause, so cache, push and broadcast callbacks
        // arrive only while the fragment is resumed.
        CacheManager.getInstance().subscribe("chats_memory_cache", this);
        NewMessagesHandler.getInstance().addListener(this);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                chatTriggerReceiver, new IntentFilter("local_chat_triggered")
        );
    }

    @Override
    public void onPause() {
        super.onPause();
        CacheManager.getInstance().unSubscribe("chats_memory_cache", this);
        NewMessagesHandler.getInstance().removeListener(this);

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(chatTriggerReceiver);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The right toolbar button is hidden on this screen.
        view.findViewById(R.id.instabug_btn_toolbar_right).setVisibility(View.GONE);
        view.findViewById(R.id.instabug_btn_toolbar_left).setOnClickListener(this);

        // If we don't have any chats, show the close icon instead of the back icon
        if (ChatsCacheManager.getValidChats().size() > 0) {
            // The back icon is rotated by a resource integer so it can point the other way in
            // right-to-left layouts.
            ImageButton closeButton = (ImageButton) view.findViewById(R.id.instabug_btn_toolbar_left);
            closeButton.setImageResource(R.drawable.instabug_ic_back);
            closeButton.setRotation(getResources().getInteger(R.integer.instabug_icon_lang_rotation));
        } else {
            ImageButton closeButton = (ImageButton) view.findViewById(R.id.instabug_btn_toolbar_left);
            closeButton.setImageResource(R.drawable.instabug_ic_close);
        }

        messagesList = (ListView) view.findViewById(R.id.instabug_lst_messages);
        messageInput = (EditText) view.findViewById(R.id.instabug_edit_text_new_message);
        // override the hint
        messageInput.setHint(PlaceHolderUtils.getPlaceHolder(InstabugCustomTextPlaceHolder.Key.CONVERSATION_TEXT_FIELD_HINT, getString(R.string.instabug_str_sending_message_hint)));

        // The attach button is tinted and clickable only while the SDK reports an active state;
        // otherwise it is hidden.
        if (SdkFacade.getInstance().hasActiveState()) {
            ImageView attachmentButton = (ImageView) view.findViewById(R.id.instabug_btn_attach);
            Colorizer.applyPrimaryColorTint(attachmentButton);
            attachmentButton.setOnClickListener(this);
        } else {
            view.findViewById(R.id.instabug_btn_attach).setVisibility(View.GONE);
        }

        ImageView sendBtn = (ImageView) view.findViewById(R.id.instabug_btn_send);
        // The send icon is tinted with the primary color through a wrapped drawable.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.instabug_ic_send);
        Drawable drawableWrapped = Colorizer.getPrimaryColorTintedDrawable(drawable);
        sendBtn.setImageDrawable(drawableWrapped);

        sendBtn.setOnClickListener(this);

        // if the chat is loaded get it an initialize the view
        chat = ChatsCacheManager.getChat(chatId);
        // When the chat is not cached, no adapter or update subscription is created and the list
        // stays empty.
        if (chat != null) {
            // Marks the chat read and puts it back so that the cache holds the read state.
            chat.markRead();

            InMemoryCache<String, Chat> cache = ChatsCacheManager.getCache();
            if (cache != null) {
                cache.put(chat.getId(), chat);
            }

            setTitle(chat.getTitle(getPreservedActivity()));

            // Sorts in place before queueing reads and building rows, so both see the comparator's
            // order.
            Collections.sort(chat.getMessages(), new Message.MessageComparator());

            addToReadQueue(chat.getMessages());

            messagesAdapter = new MessagesAdapter(createListItems(chat.getMessages()), getActivity(), messagesList, this);
            messagesList.setAdapter(messagesAdapter);

            InstabugSDKLogger.d(this, "Chat: " + chat.getId() + " loaded from cache where number of messages = " + chat.getMessages().size());

            // The only place the debounced update stream is created.
            subscribeToMessageUpdates();
        }
    }

    private void refreshMessages() {
        // The list is cleared before the chat is re-read. If the chat has left the cache, the list
        // stays empty and chat keeps the last one read.
        messagesAdapter.getListItems().clear();

        // Re-reads by the current chat id, so a rename from onChatTriggered is followed.
        Chat cachedChat = ChatsCacheManager.getChat(chat.getId());
        if (cachedChat != null) {
            chat = cachedChat;
            Collections.sort(chat.getMessages(), new Message.MessageComparator());
            addToReadQueue(chat.getMessages());
            messagesAdapter.getListItems().addAll(createListItems(chat.getMessages()));
            messagesAdapter.notifyDataSetChanged();
        }
    }

    private void subscribeToMessageUpdates() {
        messageSubject = PublishSubject.create();
        // Debounce merges bursts of cache events: calls at 0, 100 and 200 ms give one refresh
        // about 300 ms after the last call, run on the main thread.
        messageSubscription =  messageSubject.debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String chatId) {
                        // The emitted id is not used; the refresh always reloads the current chat.
                        refreshMessages();
                    }
                });
    }

    private void showAttachmentSheet() {
        // Adds the sheet to the bottom container with a back-stack entry, so Back closes the
        // sheet.
        getFragmentManager().beginTransaction().add(
                R.id.instabug_attachments_bottom_sheet_container,
                AttachmentsSheetFragment.newInstance(this), "sheet")
                .addToBackStack("Add attachment")
                .commit();
    }

    @Override
    public void onTakeScreenshotClicked() {
        takeScreenshot();
    }

    private void takeScreenshot() {
        SdkFacade.getInstance().addTag(chat.getId());
        Instabug.setState(InstabugState.TAKING_SCREENSHOT_FOR_CHAT);
        // After tagging the chat and setting the screenshot state, the host activity is finished.
        getActivity().finish();
    }

    @Override
    public void onGalleryClicked() {
        pickImageFromGallery();
    }

    private void startVideoRecording() {
        // When multi-select is enabled the encoder is treated as busy and only a toast is shown.
        if (!SdkFacade.getInstance().isMultiSelectEnabled()) {
            SdkFacade.getInstance().setRepeatedBugEnabled(true);
            SdkFacade.getInstance().addTag(chat.getId());
            Instabug.setState(InstabugState.RECORDING_VIDEO_FOR_CHAT);
            getActivity().finish();
        } else {
            Toast.makeText(getActivity(), R.string.instabug_str_video_encoder_busy, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRecordAudioClicked() {
        recordAudio();
    }

    private void recordAudio() {
        File directory = AttachmentManager.getAttachmentDirectory(getActivity());
        // Each recording gets a unique name made of "audioMessage_", the current time in
        // milliseconds and ".mp4".
        File file = new File(directory, "audioMessage_" + System.currentTimeMillis() + ".mp4");

        FragmentTransaction tr = getFragmentManager().beginTransaction();
        // Slides the recorder in and out like the bottom sheet.
        tr.setCustomAnimations(R.anim.instabug_anim_bottom_sheet_enter, R.anim.instabug_anim_bottom_sheet_exit);
        tr.add(R.id.instabug_attachments_bottom_sheet_container,
                AudioRecorderFragment.newInstance(file.getAbsolutePath(), this),
                "record_audio")
                .addToBackStack("Record Audio")
                .commit();
    }

    @Override
    public void onRecordVideoClicked() {
        // Calls startAudioRecording, which requires RECORD_AUDIO permission before it starts video
        // recording.
        startAudioRecording();
    }

    /**
     * Check if the audio recording has the permission if not request it from the user, otherwise start recording
     */
    public void startAudioRecording() {

        // When permission is missing, the outcome arrives in onRequestPermissionsResult under code
        // 2, which then calls startVideoRecording.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO};
            requestPermissions(permissions, 2);
        } else {
            startVideoRecording();
        }
    }

    @Override
    public void onAudioRecorded(String filePath, String duration) {
        // The empty body means createListItems shows this message only as an AUDIO row.
        sendMessage("", chat.getId(), Uri.fromFile(new File(filePath)), Attachment.Type.AUDIO, duration);
    }

    @Override
    public List<Message> onNewMessagesReceived(@NonNull List<Message> messages) {
        InstabugSDKLogger.d(
                this, messages.size() + " messages received while in thread number " + chat.getId());
        // Without a preserved activity the list is returned untouched and nothing is marked read.
        if (getPreservedActivity() != null) {
            Iterator<Message> iterator = messages.iterator();
            while (iterator.hasNext()) {
                Message message = iterator.next();
                // Messages for this chat are removed through the iterator, which is safe while
                // iterating.
                if (message.getChatId().equals(chat.getId())) {
                    InstabugSDKLogger.d(this,
                            "Found message that belongs to this thread " + chat.getId() +
                                    " deleting it");
                    iterator.remove();
                    InstabugSDKLogger.d(this,
                            "Matching message removed from list, " +
                                    "remaining messages count is " + messages.size());
                    // The user is notified once per matching message, and the chat is marked read
                    // each time.
                    NewMessageNotifier.getInstance().notifyUser(getPreservedActivity());

                    chat.markRead();
                }
            }
            InstabugSDKLogger.d(
                    this, "Matching messages done, remaining messages count is " + messages.size());
        } else {
            InstabugSDKLogger.d(this, "Couldn't find activity returning list as-is with size " + messages.size());
        }

        // Returns the same list, reduced: of three messages with one for this chat, two are
        // returned for other listeners.
        return messages;
    }

    @Override
    public void onRemoved(Chat chat) {
        InstabugSDKLogger.d(this,
                "Chat removed from chat cache, removed chat: " + chat + ", Time: " +
                        System.currentTimeMillis());
        // Removal, addition and update events all go through notifyIfCurrentChat, so only this
        // chat's events trigger a refresh.
        notifyIfCurrentChat(chat.getId());
    }

    @Override
    public void onChanged(Chat chat) {
        InstabugSDKLogger.d(this,
                "Chat added to chat cache, added chat: " + chat + ", Time: " +
                        System.currentTimeMillis());
        notifyIfCurrentChat(chat.getId());
    }

    @Override
    public void onChanged(Chat oldChat, Chat newChat) {
        InstabugSDKLogger.d(this, "Message updated in chat: "
                + newChat + ", Time: " + System.currentTimeMillis());
        notifyIfCurrentChat(newChat.getId());
    }

    @Override
    public void onInvalidated() {
        // Invalidation is only logged; the list is not refreshed.
        InstabugSDKLogger.d(this, "Chats cache was invalidated, Time: " + System.currentTimeMillis());
    }

    @Override
    public void onVideoClicked(String videoUrl) {
        // The player is added to the activity's fragment manager on top of the conversation, with
        // a back-stack entry.
        KeyboardUtils.hide(getActivity());
        getActivity().getSupportFragmentManager().beginTransaction()
                .add(R.id.instabug_fragment_container, VideoPlayerFragment.newInstance(videoUrl), "video_player")
                .addToBackStack("play video")
                .commit();
    }

    @Override
    public void onAttachmentClicked(String chatId) {
        // Null after onDetach, in which case the click is dropped.
        if (attachmentListener != null) {
            attachmentListener.onAttachmentClick(chatId);
        }
    }

    @Override
    public void onUrlClicked(String url) {
        // Any failure to open the URL, such as a malformed URL or no app to handle it, is logged
        // instead of thrown.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            InstabugSDKLogger.e(this, "Unable to view this url " + url + "\nError message: " + e.getMessage());
        }
    }

    @Override
    public void onChatTriggered(String oldChatId, String newChatId) {
        InstabugSDKLogger.v(this, "Chat triggered, old chat id: " + oldChatId + ", new chat id: " + newChatId);
        // Only a rename of the displayed chat is applied, and both the object and chatId take the
        // new id so later lookups and saved state use it.
        if (chat.getId().equals(oldChatId)) {
            chat.setId(newChatId);
            chatId = newChatId;

            // The new id is tagged only when a welcome message is set.
            if (SdkFacade.getInstance().getWelcomeMessage() != null) {
                SdkFacade.getInstance().addTag(newChatId);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is released before the view is gone.
        if (messagesAdapter != null) {
            messagesAdapter.release();
        }

        // Unsubscribing stops pending debounced refreshes from touching the destroyed view.
        if (messageSubscription != null && !messageSubscription.isUnsubscribed()) {
            messageSubscription.unsubscribe();
        }

        // A chat left with no messages is deleted from the cache when the view goes away, unless
        // its id equals the value of getWelcomeMessage().
        if (chat != null && chat.getMessages().size() == 0 && !chat.getId().equals(SdkFacade.getInstance().getWelcomeMessage())) {
            InMemoryCache<String, Chat> cache = ChatsCacheManager.getCache();
            if (cache != null) {
                cache.delete(chat.getId());
            }
        }
    }
}
