// Stand-in for the mod loader's test launch: JUnit loads the test classes (and through them the
// game's and the mod's) in the mixin launcher.
package launch;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

public class MixinLauncherSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        Thread.currentThread().setContextClassLoader(MixinLauncher.loader());
    }
}
