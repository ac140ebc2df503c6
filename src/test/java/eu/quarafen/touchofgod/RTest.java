/*
 * Robolectric tests that check the generated resource constants against the packaged resources,
 * the manifest label, two inflated layouts and three styles. All tests share one application from
 * the runtime environment, and the themed helper changes its theme, so each result depends on the
 * setTheme call just before it.
 */
package eu.quarafen.touchofgod;

import static org.junit.Assert.*;

import android.app.Application;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads a single boolean attribute from the given theme, which falls back to false when the
     * theme does not resolve it.
     */
    private boolean themed(int theme, int attr) {
        app.setTheme(theme);
        return app.obtainStyledAttributes(new int[] {attr}).getBoolean(0, false);
    }

    @Test
    public void everyFieldOfRNamesItsResource() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // Style fields replace dots with underscores, so field Theme_Empty is expected to
                // resolve to "style/Theme.Empty".
                String name = type == R.style.class ? field.getName().replace('_', '.') : field.getName();
                assertEquals("eu.quarafen.touchofgod:" + type.getSimpleName() + "/" + name, app.getResources().getResourceName(field.getInt(null)));
            }
        }
    }

    @Test
    public void manifestLabelIsAppName() {
        assertEquals("touchofgod", app.getPackageManager().getApplicationLabel(app.getApplicationInfo()));
    }

    @Test
    public void progressDialogInflates() {
        View body = View.inflate(app, R.layout.progress_dialog, null);
        assertEquals(R.id.body, body.getId());
        assertNotNull(body.findViewById(R.id.message));
        // The style is passed as defStyleRes, so the assertion checks that it alone leaves the bar
        // determinate.
        assertFalse(new ProgressBar(app, null, 0, R.style.IapProgressBar).isIndeterminate());
    }

    @Test
    public void videoAdViewsInflate() {
        assertNotNull(View.inflate(app, R.layout.unityads_button_audio_toggle, null).findViewById(R.id.unityAdsMuteButtonSpeakerX));
        View play = View.inflate(app, R.layout.unityads_view_video_play, null);
        assertTrue(play.findViewById(R.id.unityAdsVideoView) instanceof VideoView);
        // The countdown view must be the direct parent of the time-left text.
        assertSame(play.findViewById(R.id.unityAdsVideoCountDown), play.findViewById(R.id.unityAdsVideoTimeLeftText).getParent());
    }

    @Test
    public void themesResolveTheirPlatformAttributes() {
        assertTrue(themed(R.style.AppTheme, android.R.attr.isLightTheme));
        assertTrue(themed(R.style.Theme_Empty, android.R.attr.windowIsTranslucent));
        assertTrue(themed(R.style.UnityThemeSelector, android.R.attr.windowFullscreen));
    }
}
