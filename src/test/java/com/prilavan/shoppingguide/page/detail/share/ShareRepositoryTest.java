/*
 * Checks the share repositories against the test server as a signed-in user. Each repository call
 * is subscribed with a TestSubscriber by await, which waits for completion or error and asserts
 * delivery on the main thread. answer then unwraps the single BaseResult after asserting its code
 * is 0. The @Before signs in "token-1001", so every test starts as that user. The last test signs
 * out and only afterwards takes the server down, because the 401 answer has to come from a running
 * server.
 */
package com.prilavan.shoppingguide.page.detail.share;

import static com.prilavan.shoppingguide.TestServer.down;
import static com.prilavan.shoppingguide.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.entity.ShareGoodsStatitasRespionse;
import com.dtk.lib_base.entity.ShareHistoryListResponse;
import com.prilavan.shoppingguide.TestServer;

import io.reactivex.Flowable;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShareRepositoryTest {
    @Rule
    public final TestServer server = new TestServer();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this repository is shared only by the calls
     * within one test.
     */
    private final ShareRecordRepository records = new ShareRecordRepository();

    @Before
    public void signInFirstUser() {
        signIn("token-1001");
    }

    /** Lets the call run and deliver; checks it delivered on the main thread. */
    private static <T> TestSubscriber<T> await(Flowable<T> call) throws InterruptedException {
        // test() subscribes at once, so the request is already running before the wait below
        // starts.
        TestSubscriber<T> subscriber = call.test();
        // Counting errors as well as completions lets a failing call end the wait, so assertError
        // can inspect it instead of the wait never ending.
        TestServer.await(() -> subscriber.completions() + subscriber.errorCount() > 0);
        // lastThread is the thread of the latest signal, so an error delivered off the main thread
        // fails here too.
        assertSame(Looper.getMainLooper().getThread(), subscriber.lastThread());
        return subscriber;
    }

    private static <T> T answer(Flowable<BaseResult<T>> call) throws InterruptedException {
        // assertComplete fails on an error; exactly one value is expected, and the first one is
        // taken.
        BaseResult<T> result = await(call).assertComplete().values().get(0);
        // The server's msg is used as the assertion message, so a non-zero code reports the
        // server's own reason.
        assertEquals(result.getMsg(), 0, result.getCode());
        return result.getData();
    }

    @Test
    public void shareCodeIsTheSignedInUsers() throws Exception {
        // The share code expected for the user behind "token-1001".
        assertEquals("SG7K2Q", answer(new ShareCodeRepository().fetchShareCode(context)));
    }

    @Test
    public void aSavedPictureComesBackAsSaved() throws Exception {
        // The five arguments should be echoed back unchanged and in the same order by the saved
        // record.
        SaveSharePicResponse saved = answer(new SharePicRepository().savePic(context, "1001", "5001", "a.png", "1", "2"));

        assertEquals(Arrays.asList("1001", "5001", "a.png", "1", "2"), Arrays.asList(saved.getUid(),
                saved.getGoodsid(), saved.getImgs(), saved.getHas_quan(), saved.getType()));
    }

    @Test
    public void statisticsCountTheUsersRecords() throws Exception {
        ShareGoodsStatitasRespionse statistics = answer(records.fetchStatistics(context));

        // The total of 14 is the sum of the per-status counts below: 5 + 5 + 4.
        assertEquals(14, statistics.getTotal());
        assertEquals("20.00", statistics.getAmount());
        Map<String, Integer> counts = new HashMap<>();
        counts.put("已付款", 5);
        counts.put("已结算", 5);
        counts.put("已到账", 4);
        assertEquals(counts, statistics.getStatus_count());
    }

    @Test
    public void historyOfStatusAndDateTenAPage() throws Exception {
        // Page 1, filtered by status and by month: the total of 4 is the filtered count, and every
        // returned record must match both filters.
        ShareHistoryListResponse page = answer(records.fetchHistory(context, "已结算", "2026-03", 1));

        assertEquals(4, page.getTotal());
        for (ShareHistoryListResponse.Record record : page.getList()) {
            assertEquals("已结算", record.getStatus());
            assertTrue(record.getDate().startsWith("2026-03"));
        }
        // "全部状态" removes the status filter, leaving 12 records in the month; at ten per page, page
        // 2 holds 12 - 10 = 2 of them.
        ShareHistoryListResponse second = answer(records.fetchHistory(context, "全部状态", "2026-03", 2));
        assertEquals(12, second.getTotal());
        assertEquals(2, second.getList().size());
        // A status with no records, combined with an empty date, gives an empty list rather than
        // an error.
        assertTrue(answer(records.fetchHistory(context, "已失效", "", 1)).getList().isEmpty());
        // The status options are a fixed list, with "全部状态" first.
        assertEquals(Arrays.asList("全部状态", "已结算", "已失效", "已付款", "已到账"), records.getStatusOptions());
    }

    @Test
    public void refusedWhenSignedOutAndFailsWhenServerDown() throws Exception {
        // An empty token signs out; the refusal arrives as a value with code 401, not as an error,
        // which is why values() holds it.
        signIn("");
        BaseResult<String> refused = await(new ShareCodeRepository().fetchShareCode(context)).values().get(0);
        assertEquals(401, refused.getCode());
        assertEquals("未登录", refused.getMsg());

        down();
        // With the server down, the failure surfaces as a ConnectException error instead of a
        // BaseResult.
        await(records.fetchStatistics(context)).assertError(ConnectException.class);
    }
}
