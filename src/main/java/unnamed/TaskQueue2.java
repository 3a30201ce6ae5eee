/*
 * Keeps tasks in an in-memory FIFO that is mirrored on disk, with one serialized field map per
 * task in the folder, so tasks survive a restart. start() scans the folder once. It rebuilds each
 * file through the subclass's deserialize and deletes any file that cannot be read or rebuilt.
 * enqueue and add write the file before queueing the task; poll removes it from memory only, and
 * delete drops both the queue entry and the file. The queue and the started flag are guarded by
 * the instance monitor, while start and enqueue call notifyChanged after leaving it.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A queue of tasks that outlives the process: each queued task is a file in the queue's folder,
 * named by its id, holding its fields. {@link #start()} reads back what an earlier run left;
 * every change to the queue calls {@link #notifyChanged()}.
 */
public abstract class TaskQueue2<T extends Task> implements Queueable<T> {
    private final File folder;
    /**
     * Head is the next task for poll; add and enqueue append at the tail. Every access holds this.
     */
    private final LinkedList<T> queue = new LinkedList<>();
    private boolean started;

    public TaskQueue2(File folder) {
        this.folder = folder;
    }

    /**
     * Rebuilds a task from its stored fields, or null when they name no known task.
     */
    protected abstract Task deserialize(Map data);

    /**
     * Called after the queue changed.
     */
    public abstract void notifyChanged();

    /**
     * Loads the tasks stored by an earlier run, once, then opens the queue.
     */
    @SuppressWarnings("unchecked")
    public void start() {
        synchronized (this) {
            if (!started) {
                // listFiles gives null when the folder is missing or unreadable, for example on a
                // first run before any write created it; then nothing is loaded.
                File[] files = folder.listFiles();
                if (files != null) {
                    for (File file : files) {
                        Task task = read(file);
                        if (task == null) {
                            // A file that fails to read, or that deserialize turns into null, is
                            // removed so later starts do not read it again.
                            file.delete();
                        } else if (!contains(task)) {
                            // A task is skipped when its id is already queued, so one enqueued
                            // before start() is not loaded twice. The cast to T is unchecked
                            // because deserialize returns Task.
                            queue.add((T) task);
                        }
                    }
                }
                started = true;
            }
        }
        // Runs outside the lock, and on every call, including repeat calls that loaded nothing.
        notifyChanged();
    }

    /**
     * True once {@link #start()} has opened the queue.
     */
    public synchronized boolean isStarted() {
        return started;
    }

    public void enqueue(Collection<T> tasks) {
        synchronized (this) {
            for (T task : tasks) {
                // The file is rewritten even when the id is already queued, so the stored fields
                // are the latest; only the queue entry is skipped.
                write(task);
                if (!contains(task)) {
                    queue.add(task);
                }
            }
        }
        notifyChanged();
    }

    /**
     * Puts a task back at the end of the queue, storing its current fields.
     */
    public synchronized void add(T task) {
        // Unlike enqueue, this appends without checking the id and does not call notifyChanged.
        write(task);
        queue.add(task);
    }

    /**
     * Takes the next task off the queue; it stays on disk until {@link #delete(Task)}.
     */
    public synchronized T poll() {
        // Returns null when the queue is empty. The task's file stays in the folder.
        return queue.poll();
    }

    public synchronized void delete(T task) {
        // Removal from the queue uses the task's equals, while the file is found by id alone.
        queue.remove(task);
        fileFor(task).delete();
    }

    public synchronized int size() {
        return queue.size();
    }

    public synchronized List<T> getTasks() {
        return new ArrayList<>(queue);
    }

    /**
     * Linear scan that compares ids with equals, so two distinct objects with the same id count as
     * one task. An enqueue of n tasks therefore costs O(n²) comparisons.
     */
    private boolean contains(Task task) {
        for (T queued : queue) {
            if (queued.getId().equals(task.getId())) {
                return true;
            }
        }
        return false;
    }

    private File fileFor(Task task) {
        // The file name is the id's toString, so ids with equal strings share one file.
        return new File(folder, task.getId().toString());
    }

    private void write(Task task) {
        // The folder is created on the first write. If that fails, the method only logs, and
        // enqueue still queues the task in memory.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            Logger.error("Can't create the task folder %s", folder);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(fileFor(task)))) {
            // The fields are copied into a HashMap, so the object written is always a HashMap,
            // whatever map type toFields returns.
            out.writeObject(new HashMap<>(task.toFields()));
        } catch (IOException e) {
            Logger.error(e, "Can't store task %s", task.getId());
        }
    }

    private Task read(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A stored object that is not a Map throws ClassCastException. That exception and an
            // IllegalArgumentException from deserialize both end in null here, and start() then
            // deletes the file.
            return deserialize((Map) in.readObject());
        } catch (IOException | ClassNotFoundException | ClassCastException | IllegalArgumentException e) {
            Logger.error(e, "Can't read task %s", file.getName());
            return null;
        }
    }
}
