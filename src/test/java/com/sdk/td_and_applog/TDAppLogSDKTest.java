/*
 * These tests drive TDAppLogSDK under Robolectric and check what it sends by reading the messages
 * that the AppLog and TalkingData stubs write to the shadowed log. They also read the module's own
 * lines under the tag "TDAppLogSDK--->". Each test gets a module whose instance holds the
 * Robolectric application as its Context. The expected strings copy the stubs' exact formats, so
 * changing a stub's log text breaks these assertions.
 */
package com.sdk.td_and_applog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tendcloud.tenddata.TalkingDataSDK;

import io.dcloud.feature.uniapp.common.UniSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TDAppLogSDKTest {

    private final TDAppLogSDK module = new TDAppLogSDK();

    @Before
    public void setUp() {
        module.mUniSDKInstance = new UniSDKInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * This returns only the message texts for one tag, in the order they were logged, and an empty
     * list when nothing was logged under that tag.
     */
    private static List<String> records(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void debugEnableSwitchesTheModuleLog() {
        // This first call comes before debugEnable and logs nothing, which shows the module's own
        // logging starts off. Once logging is turned off again, the third call leaves the count at
        // one.
        module.TDRemoveGlobalKV("none");
        assertEquals(List.of(), records("TDAppLogSDK--->"));
        module.debugEnable(true);
        module.TDRemoveGlobalKV("none");
        assertEquals(List.of("------------TDRemoveGlobalKV"), records("TDAppLogSDK--->"));
        module.debugEnable(false);
        module.TDRemoveGlobalKV("none");
        assertEquals(1, records("TDAppLogSDK--->").size());
    }

    @Test
    public void appLogInitStartsAppLogAndSendsItsEvents() {
        // The expected records show that init starts AppLog and then sends one register and one
        // purchase event with fixed values, in that order.
        module.appLogInit("A-1", "c-1");
        assertEquals(List.of(
                "start appId=A-1 channel=c-1 {uriConfig=0, enablePlay=true, abEnable=true, autoStart=true}",
                "register appId=A-1 channel=c-1 {method=wechat, success=true}",
                "purchase appId=A-1 channel=c-1 {type=gift, name=flower, id=008, num=1, channel=wechat, currency=¥,"
                        + " success=true, amount=1}"),
                records("AppLog"));
    }

    @Test
    public void tdsdkOnitStartsTalkingDataKeepsTheDeviceIdAndReportsCrashes() throws Exception {
        // The default handler is saved and restored in finally because the module's reporter stays
        // installed. The collector installed next becomes the handler the reporter chains to,
        // which is why handedOn receives the crash.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.add(e));
        try {
            module.TDSDKOnit("T-1", "c-1", "101");
            // The second init proves two things. The device id is the same both times, because the
            // stub reads it back from SharedPreferences. The reporter is not chained to itself, so
            // the crash reaches handedOn exactly once.
            module.TDSDKOnit("T-1", "c-1", "101");
            String deviceId = TalkingDataSDK.getDeviceId(RuntimeEnvironment.getApplication());
            assertNotNull(deviceId);
            String start = "start {appId=T-1, channel=c-1, versionCode=101, deviceId=" + deviceId + "}";
            String profile = "profile {name=" + deviceId + "}";
            assertEquals(List.of(start, profile, start, profile), records("TalkingData"));

            // The thread has no handler of its own, so the default one runs. join waits for it, so
            // the error record exists before index 4 is read, just after the two start/profile
            // pairs.
            Thread crashing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            crashing.start();
            crashing.join();
            assertTrue(records("TalkingData").get(4).startsWith("error java.lang.IllegalStateException: boom"));
            assertEquals("boom", handedOn.get(0).getMessage());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void pageBeginAndEndPairByName() {
        module.TDOnPageBegin("home");
        // advanceBy moves SystemClock.elapsedRealtime, which the stub subtracts, so the duration
        // comes out as exactly 1500ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        module.TDOnPageEnd("home");
        // "cart" was never begun, so ending it logs nothing.
        module.TDOnPageEnd("cart");
        assertEquals(List.of("page {name=home, duration=1500ms}"), records("TalkingData"));
    }

    @Test
    public void onEventPassesCountAndParamsAsGiven() {
        module.TDOnEvent("share", 2.5, Map.of("to", "friend"));
        assertEquals(List.of("event {name=share, count=2.5, params={to=friend}, global={}}"), records("TalkingData"));
    }

    @Test
    public void globalKeyValuesRideAlongUntilRemoved() {
        module.TDSetGlobalKV("level", 3);
        // The int count 1 reaches onEvent as a double and prints as 1.0, and null params print as
        // "null". The global pair appears only on events sent before it is removed.
        module.TDOnEvent("a", 1, null);
        module.TDRemoveGlobalKV("level");
        module.TDOnEvent("b", 1, null);
        assertEquals(List.of("event {name=a, count=1.0, params=null, global={level=3}}",
                "event {name=b, count=1.0, params=null, global={}}"), records("TalkingData"));
    }
}
