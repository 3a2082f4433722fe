/*
 * Robolectric tests for CameraHelpers, ForegroundTask and ExecutorCallable. A fake CameraDevice
 * records which template each build asks for. A shadow of CameraMetadataNative refuses one key, so
 * the capture request builds can be checked against a rejected option, a missing surface and the
 * option bundle. The lifecycle test attaches a tagged view model while the LifecycleRegistry sits
 * in a chosen state, then reads whether the StateRegistry scheduled recreation, either at once or
 * after moveTo. The other tests check callback counts, notification cancelling, and that an
 * executor's result or exception reaches its completer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.impl.CameraMetadataNative;
import android.hardware.camera2.params.InputConfiguration;
import android.hardware.camera2.params.OutputConfiguration;
import android.os.Handler;
import android.util.Range;
import android.view.Surface;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateHandleController;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraMetadataNative;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /** Records the template of the last request it creates. */
    static final class Device extends CameraDevice {
        /**
         * Zero until the first build; each createCaptureRequest overwrites it, so every assertion
         * reads the template of the most recent build only.
         */
        int template;

        @Override
        public CaptureRequest.Builder createCaptureRequest(int template) {
            this.template = template;
            // Every builder starts from empty metadata, so any key the test later reads was put
            // there by the helper under test and not by a template.
            return new CaptureRequest.Builder(new CameraMetadataNative(), false, -1, "0", null);
        }

        @Override public String getId() { return "0"; }
        /**
         * These tests only need createCaptureRequest, so the session and reprocess methods do
         * nothing or return null.
         */
        @Override public CaptureRequest.Builder createReprocessCaptureRequest(TotalCaptureResult r) { return null; }
        @Override public void createCaptureSession(List<Surface> o, CameraCaptureSession.StateCallback c, Handler h) {}
        @Override public void createCaptureSessionByOutputConfigurations(List<OutputConfiguration> o, CameraCaptureSession.StateCallback c, Handler h) {}
        @Override public void createReprocessableCaptureSession(InputConfiguration i, List<Surface> o, CameraCaptureSession.StateCallback c, Handler h) {}
        @Override public void createReprocessableCaptureSessionByConfigurations(InputConfiguration i, List<OutputConfiguration> o, CameraCaptureSession.StateCallback c, Handler h) {}
        @Override public void createConstrainedHighSpeedCaptureSession(List<Surface> o, CameraCaptureSession.StateCallback c, Handler h) {}
        @Override public void createCustomCaptureSession(InputConfiguration i, List<OutputConfiguration> o, int m, CameraCaptureSession.StateCallback c, Handler h) {}
        @Override public void close() {}
    }

    /** Rejects the key "no.such.key" as a camera without it does. */
    @Implements(CameraMetadataNative.class)
    public static class RejectingMetadata extends ShadowCameraMetadataNative {
        @Implementation
        @Override
        protected <T> void set(CameraMetadataNative.Key<T> key, T value) {
            // A refused key makes the second build in the test pass only if the helper gets past
            // this exception and still sets the other options.
            if (key.getName().equals("no.such.key")) {
                throw new IllegalArgumentException(key.getName());
            }
            // Every other key is stored as the Robolectric shadow normally stores it.
            super.set(key, value);
        }
    }

    @Test
    @Config(shadows = RejectingMetadata.class)
    public void buildsCaptureRequests() throws Exception {
        Device device = new Device();
        CaptureIntentFlags flags = new CaptureIntentFlags();
        CaptureSettings settings = new CaptureSettings();
        PendingSurface pending = new PendingSurface();
        settings.surfaces.add(pending);
        HashMap<PendingSurface, Surface> surfaces = new HashMap<>();
        // The settings hold a pending surface that has no entry in the map, so the build must
        // throw IllegalArgumentException; fail() runs if it returns instead.
        try {
            CameraHelpers.buildCaptureRequest(settings, device, surfaces, true, flags);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // With this mapping in place, later builds can resolve the pending surface to a real
        // target.
        surfaces.put(pending, new Surface(new SurfaceTexture(false)));

        // Template 5 is TEMPLATE_ZERO_SHUTTER_LAG in CameraDevice. The full build below ignores it
        // and asks for TEMPLATE_PREVIEW (1) or TEMPLATE_STILL_CAPTURE (2), while the basic build
        // passes 5 through.
        settings.templateType = 5;
        settings.previewStabilization = 2;
        // This is the settings' own map, so each put goes straight into the bundle that the helper
        // reads.
        HashMap<ConfigOption, Object> options = settings.options.options;
        options.put(CaptureSettings.OPTION_FPS_RANGE, new Range<>(15, 30));
        options.put(CaptureSettings.OPTION_JPEG_ORIENTATION, 90);
        options.put(CaptureSettings.OPTION_JPEG_QUALITY, 95);
        // Raw request keys are wrapped in ConfigOption; the next one is the key that
        // RejectingMetadata refuses.
        options.put(new ConfigOption(CaptureRequest.FLASH_MODE), 2);
        options.put(new ConfigOption(new CaptureRequest.Key<>("no.such.key", Integer.class)), 1);

        CaptureRequest request = CameraHelpers.buildCaptureRequest(settings, device, surfaces, true, flags);
        assertEquals(1, device.template);
        // Each named option must arrive under its request key, and previewStabilization 2 must
        // arrive unchanged in CONTROL_VIDEO_STABILIZATION_MODE.
        assertEquals(new Range<>(15, 30), request.get(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE));
        assertEquals(2, (int) request.get(CaptureRequest.CONTROL_VIDEO_STABILIZATION_MODE));
        assertEquals(90, (int) request.get(CaptureRequest.JPEG_ORIENTATION));
        // JPEG_QUALITY is a Byte key, so the int option 95 has to reach the request as the byte
        // 95.
        assertEquals(95, (byte) request.get(CaptureRequest.JPEG_QUALITY));
        assertEquals(2, (int) request.get(CaptureRequest.FLASH_MODE));
        // The same settings with false change only the template requested, which moves from 1 to
        // 2.
        CameraHelpers.buildCaptureRequest(settings, device, surfaces, false, flags);
        assertEquals(2, device.template);

        // The basic request passes template 5 through and sets only the bundle's request keys.
        request = CameraHelpers.buildBasicCaptureRequest(settings, device, flags);
        assertEquals(5, device.template);
        // OPTION_JPEG_ORIENTATION is still in the options, yet the basic build leaves
        // JPEG_ORIENTATION unset, while the wrapped FLASH_MODE key still arrives.
        assertNull(request.get(CaptureRequest.JPEG_ORIENTATION));
        assertEquals(2, (int) request.get(CaptureRequest.FLASH_MODE));
    }

    /** Attaches a fresh tagged controller in the given state; returns its registry. */
    static StateRegistry attach(LifecycleRegistry lifecycle, Lifecycle.State state) {
        // The state field is set directly, without running any observers, so the helper finds the
        // lifecycle already in that state when it attaches.
        lifecycle.state = state;
        TaggedViewModel model = new TaggedViewModel();
        model.tags.put("androidx.lifecycle.savedstate.vm.tag", new SavedStateHandleController());
        StateRegistry registry = new StateRegistry();
        CameraHelpers.attachLifecycleRegistry(model, registry, lifecycle);
        return registry;
    }

    @Test
    public void attachesLifecycleRegistry() {
        // Attaching in INITIALIZED or in STARTED must schedule recreation during the attach
        // itself, with no later state change.
        assertTrue(attach(new LifecycleRegistry(), Lifecycle.State.INITIALIZED).recreationScheduled);
        assertTrue(attach(new LifecycleRegistry(), Lifecycle.State.STARTED).recreationScheduled);

        LifecycleRegistry lifecycle = new LifecycleRegistry();
        // CREATED defers the work: nothing is scheduled until moveTo reaches STARTED and runs the
        // observer that the attach left behind.
        StateRegistry registry = attach(lifecycle, Lifecycle.State.CREATED);
        assertFalse(registry.recreationScheduled);
        lifecycle.moveTo(Lifecycle.State.STARTED);
        assertTrue(registry.recreationScheduled);
    }

    @Test
    public void runsForegroundTasks() {
        // A one-element array lets the lambda increment a count that the test can read afterwards.
        int[] calls = {0};
        List<InitCallback> callbacks = new ArrayList<>();
        callbacks.add(() -> calls[0]++);
        // The callbacks do not run when this value is 2; when it is 1, the single callback runs
        // exactly once.
        new ForegroundTask(callbacks, 2, null).run();
        assertEquals(0, calls[0]);
        new ForegroundTask(callbacks, 1, null).run();
        assertEquals(1, calls[0]);

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Two notifications are posted so the assertions can show that the service-based task
        // cancels only id 7 and leaves id 8.
        manager.notify(7, new Notification());
        manager.notify(8, new Notification());
        SystemForegroundService service = new SystemForegroundService();
        // The field is set directly so the task reaches the Robolectric NotificationManager whose
        // shadow is inspected below.
        service.mNotificationManager = manager;
        new ForegroundTask(service, 7).run();
        assertNull(shadowOf(manager).getNotification(7));
        assertNotNull(shadowOf(manager).getNotification(8));
    }

    /**
     * The timeout keeps a get() on a completer that never completes from hanging the run.
     */
    @Test(timeout = 5000)
    public void completesExecutorTasks() throws Exception {
        TaskExecutor executor = new TaskExecutor(Executors.newSingleThreadExecutor());
        ResultCompleter done = new ResultCompleter();
        // get() blocks until the submitted callable's value has been handed to the completer.
        new ExecutorCallable(executor, () -> "result", done).call();
        assertEquals("result", done.get());

        Exception boom = new Exception("boom");
        ResultCompleter failed = new ResultCompleter();
        new ExecutorCallable(executor, () -> { throw boom; }, failed).call();
        try {
            failed.get();
            fail();
        } catch (ExecutionException e) {
            // The completer must carry the very exception thrown, not a wrapper or a copy, as the
            // cause of the ExecutionException.
            assertSame(boom, e.getCause());
        }
        // The single worker thread is not a daemon, so shutting it down keeps it from outliving
        // the test.
        executor.service.shutdown();
    }
}
