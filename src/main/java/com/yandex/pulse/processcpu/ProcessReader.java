/*
 * Reads one process's files under /proc/<pid> and returns a ProcessSample whose fields keep their
 * unmeasured defaults when a file is missing or fails to parse.
 */
package com.yandex.pulse.processcpu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;

class ProcessReader {

    private static final File procDir = new File("/proc");
    private File pidDir;

    public ProcessReader(int pid) {
        pidDir = new File(procDir, Integer.toString(pid));
    }

    private long readSwapBytes() {
        final File status = new File(pidDir, "status");
        // Returns -1 only when the status file cannot be opened or closed; VmSwapParser itself
        // reports 0 for a missing line or bad content.
        try (final Reader reader = new FileReader(status)) {
            return VmSwapParser.parseSwap(reader);
        } catch (Exception ignored) {
        }
        return -1L;
    }

    private void readStat(ProcessSample.Builder sample) {
        final String content = readFile("stat");
        if (content == null) {
            return;
        }
        final StatParser.StatInfo statInfo = StatParser.parse(content);
        if (StatParser.StatInfo.EMPTY.equals(statInfo)) {
            return;
        }
        sample.cpuTicks = statInfo.cpuTicks;
        sample.threadCount = statInfo.threadCount;
    }

    private void readStatm(ProcessSample.Builder sample) {
        final String content = readFile("statm");
        if (content == null) {
            return;
        }
        final StatmParser.MemoryInfo memoryInfo = StatmParser.parse(content);
        if (StatmParser.MemoryInfo.EMPTY.equals(memoryInfo)) {
            return;
        }
        final long swapBytes = readSwapBytes();
        if (swapBytes == -1L) {
            return;
        }
        // Example with a 4096-byte page: resident 57897 and shared 20358 pages give (57897 -
        // 20358) * 4096 = 153,759,744 bytes, plus the swapped bytes.
        sample.privateMemory = memoryInfo.residentBytes - memoryInfo.sharedBytes + swapBytes;
    }

    private String readFile(String name) {
        final File statFile = new File(pidDir, name);
        try (final Reader reader = new FileReader(statFile)) {
            // Only the first line is returned; any read error gives null.
            return new BufferedReader(reader).readLine();
        } catch (Exception ignored) {
        }
        return null;
    }

    public String readCmdline() {
        final String content = readFile("cmdline");
        if (content == null) {
            return null;
        }
        // cmdline separates arguments with NUL characters, so the text before the first one is
        // what MeasurementTask compares with the process name.
        final int nullSymbol = content.indexOf(0);
        if (nullSymbol < 0) {
            return content;
        }
        return content.substring(0, nullSymbol);
    }

    public ProcessSample readStats() {
        final ProcessSample.Builder sample = new ProcessSample.Builder();
        readStat(sample);
        readStatm(sample);
        return sample.build();
    }

    public boolean exists() {
        // False once the process has exited and its /proc entry is gone.
        return pidDir.isDirectory();
    }
}
