package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

/**
 * Gives Robolectric's app process the pid and the name that this JVM has in /proc, so that the
 * process CPU monitor finds this process and reads its /proc files.
 */
final class HostProcess {

    static void adopt() throws IOException {
        int pid = (int) ProcessHandle.current().pid();
        String cmdline = new String(Files.readAllBytes(Paths.get("/proc/self/cmdline")), StandardCharsets.UTF_8);
        String name = cmdline.substring(0, cmdline.indexOf(0));
        ShadowProcess.setPid(pid);
        ShadowApplication.setProcessName(name);
        ActivityManager activityManager = (ActivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(activityManager).setProcesses(Collections.singletonList(
                new ActivityManager.RunningAppProcessInfo(name, pid, null)));
    }
}
