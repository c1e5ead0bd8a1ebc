// Stand-in for the Spotify player SDK (com.spotify.sdk.android.player), which no registry serves:
// a fixed-size ring buffer of 16-bit samples between the player and an audio sink.
package com.spotify.sdk.android.player;

public class AudioRingBuffer {
    private final short[] buffer;
    private int start;
    private int size;

    public AudioRingBuffer(int capacity) {
        buffer = new short[capacity];
    }

    /** Copies up to count samples in; returns how many fitted. */
    public synchronized int write(short[] samples, int count) {
        int n = Math.min(count, buffer.length - size);
        for (int i = 0; i < n; i++) {
            buffer[(start + size + i) % buffer.length] = samples[i];
        }
        size += n;
        return n;
    }

    /** Copies the oldest samples into target without removing them; returns how many. */
    public synchronized int peek(short[] target) {
        int n = Math.min(target.length, size);
        for (int i = 0; i < n; i++) {
            target[i] = buffer[(start + i) % buffer.length];
        }
        return n;
    }

    public synchronized void remove(int count) {
        int n = Math.min(count, size);
        start = (start + n) % buffer.length;
        size -= n;
    }

    public synchronized void clear() {
        start = 0;
        size = 0;
    }
}
