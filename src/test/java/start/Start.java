package start;

import app.log.RtmLogger;

import collector.ReportCollector;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import io.flutter.plugin.common.EventChannel;

/**
 * The start: runs the program under Robolectric and plays its Dart side from the lines of the
 * file given as first argument, or of standard input:
 * {@code <channel> <method> [<JSON arguments>]} prints the answer (JSON value, {@code error <code>
 * <message>} or {@code not implemented}); {@code listen <event channel>} prints the answer, then
 * each event as {@code <event channel> <JSON event>} (cancel: {@code <event channel> cancel});
 * {@code wait <ms>} runs the main looper that long. Blank and {@code #} lines are skipped.
 * RTM records and the reports that reach the pulse report collector are printed too; the app's
 * files are kept between runs in the folder of the property start.data.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    private static final Path SAVED_DATA = Paths.get(System.getProperty("start.data", "target/start-data"));

    public static void main(String[] args) {
        if (args.length > 0 && !args[0].isEmpty()) {
            System.setProperty("start.input", args[0]);
        }
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        String input = System.getProperty("start.input");
        BufferedReader reader = new BufferedReader(
                input == null ? new InputStreamReader(System.in) : new FileReader(input));
        ReportCollector collector = ReportCollector.start();
        System.setProperty("pulse.upload.url", collector.url());
        RtmLogger.INSTANCE.setDelegate((tag, msg, t) -> System.out.println(tag + " " + msg));
        File data = RuntimeEnvironment.getApplication().getDataDir();
        copy(SAVED_DATA, data.toPath());
        App app = App.launch();
        for (String line; (line = reader.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            switch (words[0]) {
                case "wait":
                    app.run(Long.parseLong(words[1]));
                    break;
                case "listen":
                    System.out.println(app.listen(words[1], new Events(words[1])));
                    break;
                default:
                    System.out.println(app.call(words[0], words[1], words.length > 2 ? App.fromJson(words[2]) : null));
            }
        }
        collector.close();
        copy(data.toPath(), SAVED_DATA);
    }

    /** The app's files stay from one run to the next, as on a device. */
    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    private static final class Events implements EventChannel.EventSink {
        private final String channel;

        Events(String channel) {
            this.channel = channel;
        }

        @Override
        public void success(Object event) {
            System.out.println(channel + " " + App.toJson(event));
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            System.out.println(channel + " error " + errorCode + " " + errorMessage);
        }

        @Override
        public void endOfStream() {
            System.out.println(channel + " end");
        }
    }
}
