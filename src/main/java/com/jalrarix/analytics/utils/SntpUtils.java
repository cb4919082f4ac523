package com.jalrarix.analytics.utils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * Asks the SNTP server on this machine how far the local clock is off. Without an answer the
 * offset is 0, i.e. the local clock is taken as right.
 */
public class SntpUtils {
    private static final long NTP_EPOCH_OFFSET = 2208988800L;

    public static class SntpTime {
        public long offset;
    }

    public static SntpTime getTimeMillisFromSNTP() {
        SntpTime time = new SntpTime();
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(500);
            socket.connect(InetAddress.getLoopbackAddress(), 123);
            byte[] buffer = new byte[48];
            // version 3, client mode
            buffer[0] = 0x1B;
            long requestTime = System.currentTimeMillis();
            socket.send(new DatagramPacket(buffer, buffer.length));
            socket.receive(new DatagramPacket(buffer, buffer.length));
            long responseTime = System.currentTimeMillis();
            time.offset = ((readTimestamp(buffer, 32) - requestTime) + (readTimestamp(buffer, 40) - responseTime)) / 2;
        } catch (IOException e) {
            // no server here: the offset stays 0
        }
        return time;
    }

    private static long readTimestamp(byte[] buffer, int offset) {
        long seconds = 0, fraction = 0;
        for (int i = 0; i < 4; i++) {
            seconds = (seconds << 8) | (buffer[offset + i] & 0xFF);
            fraction = (fraction << 8) | (buffer[offset + 4 + i] & 0xFF);
        }
        return (seconds - NTP_EPOCH_OFFSET) * 1000 + fraction * 1000 / 0x100000000L;
    }
}
