/*
 * Drives ConversationFragment inside InstabugActivity against the shared ChatsCacheManager cache.
 * The tests check that it lists a cached chat's messages, adds and sends typed messages, and takes
 * out pushed messages for its own chat. It should also drop an empty offline chat on removal and
 * fold bursts of cache changes into one refresh 300 ms later. The timing tests replace the
 * computation scheduler with a TestScheduler through RxJavaHooks, advance virtual time by hand and
 * then drain the main looper. tearDown destroys the screen and resets the hooks, so neither
 * carries into the next test.
 */
package com.instabug.library.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.instabug.library.InstabugActivity;
import com.instabug.library.R;
import com.instabug.library.facade.SdkFacade;
import com.instabug.library.messaging.cache.ChatsCacheManager;
import com.instabug.library.messaging.model.Chat;
import com.instabug.library.messaging.model.Message;
import com.instabug.library.model.Attachment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationFragmentTest {

    /**
     * The controller is kept so tearDown can take the activity through its lifecycle and tests can
     * recreate it.
     */
    private ActivityController<InstabugActivity> screen;
    private InstabugActivity host;

    @Before
    public void setUp() {
        SdkFacade.init(RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(InstabugActivity.class).setup();
        host = screen.get();
    }

    @After
    public void tearDown() {
        // Taking the screen down to destroy lets its fragments finish their lifecycle. Resetting
        // RxJavaHooks puts the normal computation scheduler back.
        screen.pause().stop().destroy();
        RxJavaHooks.reset();
    }

    private static Message message(String chatId, String body, long at) {
        // Every test message is outbound and differs only in chat id, body and time.
        return new Message().setChatId(chatId).setBody(body).setMessagedAt(at).setDirection(Message.Direction.OUTBOUND);
    }

    /** A chat with a text message and a message with two images and a body. */
    private static void cacheChat(String id) {
        Chat chat = new Chat(id);
        chat.getMessages().add(message(id, "hello", 1));
        Message withImages = message(id, "look", 2);
        for (int i = 0; i < 2; i++) {
            Attachment image = new Attachment();
            image.setType(Attachment.Type.IMAGE);
            withImages.getAttachments().add(image);
        }
        chat.getMessages().add(withImages);
        ChatsCacheManager.getCache().put(id, chat);
    }

    private ConversationFragment open(ConversationFragment fragment) {
        host.getSupportFragmentManager().beginTransaction().add(R.id.instabug_fragment_container, fragment).commitNow();
        return fragment;
    }

    private static ListView list(ConversationFragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.instabug_lst_messages);
    }

    @Test
    public void showsTheCachedChatAndSendsATypedMessage() {
        cacheChat("c1");
        ConversationFragment fragment = open(ConversationFragment.newInstance("c1"));
        // Two cached messages give 4 rows. The burst test adds one text message and gets 5, so a
        // text message takes one row and the message with two images takes the other three.
        assertEquals(4, list(fragment).getAdapter().getCount());

        EditText input = (EditText) fragment.getView().findViewById(R.id.instabug_edit_text_new_message);
        input.setText("hi");
        // Sending is expected to add the typed text as a new message at index 2, after the two
        // cached ones. It should also clear the field and start InstabugMessageUploaderService.
        fragment.getView().findViewById(R.id.instabug_btn_send).performClick();

        List<Message> messages = ChatsCacheManager.getChat("c1").getMessages();
        assertEquals("hi", messages.get(2).getBody());
        assertEquals("", input.getText().toString());
        assertEquals(InstabugMessageUploaderService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aBurstOfChatChangesRefreshesTheListOnceAfter300Ms() {
        final TestScheduler time = new TestScheduler();
        // The hook is set before the fragment is opened, so any computation scheduler the fragment
        // asks for is the test one and only moves when the test advances it.
        RxJavaHooks.setOnComputationScheduler(scheduler -> time);
        cacheChat("c2");
        ConversationFragment fragment = open(ConversationFragment.newInstance("c2"));
        final int[] refreshes = {0};
        // The observer is registered after opening, so filling the list the first time is not
        // counted.
        list(fragment).getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });

        Chat chat = ChatsCacheManager.getChat("c2");
        chat.getMessages().add(message("c2", "new", 3));
        // Three puts at the same virtual instant form one burst of changes.
        for (int i = 0; i < 3; i++)
            ChatsCacheManager.getCache().put("c2", chat);
        // At 299 ms no refresh may happen yet. One more millisecond reaches 300, exactly one
        // refresh follows, and the new text message takes the list from 4 rows to 5.
        time.advanceTimeBy(299, TimeUnit.MILLISECONDS);
        // Draining the main looper after each advance runs any work the fragment posted there
        // before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, refreshes[0]);

        time.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, refreshes[0]);
        assertEquals(5, list(fragment).getAdapter().getCount());
    }

    @Test
    public void pushedMessagesOfTheOpenChatAreTakenOut() {
        cacheChat("c3");
        ConversationFragment fragment = open(ConversationFragment.newInstance("c3"));
        Message other = message("c4", "elsewhere", 5);
        List<Message> pushed = new ArrayList<>(Arrays.asList(message("c3", "here", 4), other));
        // onNewMessagesReceived returns the pushed messages it does not keep. The message for the
        // open chat c3 is taken out, and only the c4 message comes back.
        assertEquals(Arrays.asList(other), fragment.onNewMessagesReceived(pushed));
    }

    @Test
    public void anOfflineChatLeftEmptyIsDroppedWhenTheScreenCloses() {
        // The offline fragment makes its own chat id, read back from the 'chat_id' argument. The
        // chat gets no message in this test, so removing the fragment must leave nothing under
        // that id.
        ConversationFragment fragment = open(ConversationFragment.newOfflineInstance(host));
        String chatId = fragment.getArguments().getString("chat_id");
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        assertNull(ChatsCacheManager.getChat(chatId));
    }

    @Test
    public void aChatTakenFromTheCacheEmptiesTheScreenWhichStillSurvivesCacheEventsAndRotations() {
        final TestScheduler time = new TestScheduler();
        RxJavaHooks.setOnComputationScheduler(scheduler -> time);
        cacheChat("c5");
        ConversationFragment fragment = open(ConversationFragment.newInstance("c5"));
        // Deleting the open chat fires a cache change. After the full 300 ms the list must be
        // empty instead of keeping the deleted chat's rows.
        ChatsCacheManager.getCache().delete("c5");
        time.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list(fragment).getAdapter().getCount());

        // A different chat is cached and a late message for c5 is pushed. The fragment still takes
        // it, returning an empty list, and still saves c5 as its chat id.
        cacheChat("c6");
        assertEquals(0, fragment.onNewMessagesReceived(new ArrayList<>(Arrays.asList(message("c5", "late", 6)))).size());
        Bundle state = new Bundle();
        fragment.onSaveInstanceState(state);
        assertEquals("c5", state.getString("chat_id"));

        // Two recreates with a cache change between them must still leave exactly one
        // ConversationFragment in the manager.
        screen.recreate();
        cacheChat("c7");
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof ConversationFragment).count());
    }
}
