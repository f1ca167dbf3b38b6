/*
 * Drives DownloadManager through an InuiServerHost that is installed before each test and killed
 * after it. Files come from a MockWebServer and are saved into a temporary folder. A task must be
 * registered with manager.init before enqueue or a queue will run it, and the Recorder captures
 * the callback order. The tests cover a single download, serial and parallel queues, cancelling a
 * running transfer, and losing and regaining the server.
 */
package com.pelraren.server.download

import com.pelraren.inuiserver.InuiContext
import com.pelraren.inuiserver.InuiServerHost
import com.pelraren.inuiserver.RemoteTransfer
import java.io.File
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    /**
     * Downloads are written under this folder, which JUnit removes after each test.
     */
    @get:Rule
    val dir = TemporaryFolder()

    private val web = MockWebServer()
    private lateinit var host: InuiServerHost
    private lateinit var manager: DownloadManager

    /** Records the callbacks of tasks in the order they arrive. */
    private open class Recorder(ends: Int = 1) : DownloadListener() {
        val events: MutableList<String> = Collections.synchronizedList(mutableListOf())
        val ended = CountDownLatch(ends)

        override fun onTaskStart(task: InDownloadTask) { events += "start ${task.filename}" }
        override fun onConnectEnd(task: InDownloadTask, responseCode: Int) { events += "connected $responseCode" }
        override fun onInfoReady(task: InDownloadTask, currentOffset: Long, totalLength: Long, fromBreakPoint: Boolean) {
            events += "info $currentOffset/$totalLength"
        }
        override fun onProgress(task: InDownloadTask, percents: Int, bytesPerSecond: Long) { events += "progress $percents" }
        override fun onTaskEnd(task: InDownloadTask, endState: Int, e: Exception?) {
            events += "end ${task.filename} $endState"
            ended.countDown()
        }
    }

    @Before
    fun setUp() {
        // "/slow" serves 1 MiB in 16 KiB chunks every 50 ms, which is 64 chunks or about 3.2 s,
        // long enough to cancel mid-transfer. Every other path returns "body of " followed by its
        // path.
        web.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path == "/slow") {
                    MockResponse().setBody(Buffer().write(ByteArray(1 shl 20)))
                        .throttleBody(16 * 1024L, 50, TimeUnit.MILLISECONDS)
                } else {
                    MockResponse().setBody("body of ${request.path}")
                }
        }
        web.start()
        // the program's start: the InUI server is present, so RemoteTransfer registers with it
        assertFalse(InuiContext.get().isInuiServerSupport)
        // Installing the host is what flips isInuiServerSupport to true, and RemoteTransfer.init
        // must follow it so that RemoteTransfer registers with the server.
        host = InuiServerHost.install()
        assertTrue(InuiContext.get().isInuiServerSupport)
        RemoteTransfer.init(RuntimeEnvironment.getApplication())
        manager = InuiContext.get().getManager(DownloadManager::class.java)
    }

    @After
    fun tearDown() {
        // Killing the host after each test means the next setUp starts again without a server.
        host.kill()
        web.shutdown()
    }

    private fun newTask(name: String, priority: Int = 0) =
        InDownloadTask.Builder(web.url("/$name").toString(), dir.root.path, name).setPriority(priority).build()

    /**
     * Registers the task with the manager and fails the test if init returns false.
     */
    private fun task(name: String, priority: Int = 0) = newTask(name, priority).also { assertTrue(manager.init(it)) }

    @Test
    fun enqueuedTaskArrivesAtItsPathWithCallbacksInOrder() {
        val recorder = Recorder()
        // A task that has not gone through manager.init is rejected with a RuntimeException.
        assertThrows(RuntimeException::class.java) { manager.enqueue(newTask("a.txt"), recorder) }

        val task = task("a.txt")
        manager.enqueue(task, recorder)

        assertTrue(recorder.ended.await(10, TimeUnit.SECONDS))
        // "body of /a.txt" is 14 bytes, so the info event reads 0/14 and progress jumps straight
        // to 100.
        assertEquals(
            listOf("start a.txt", "connected 200", "info 0/14", "progress 100", "end a.txt 200"),
            recorder.events
        )
        assertEquals("body of /a.txt", File(dir.root, "a.txt").readText())
        assertEquals(Constants.STATE_COMPLETED, manager.getState(task))
        assertEquals(14L, manager.getCurrentInfo(task).totalLength)
    }

    @Test
    fun serialQueueRunsItsTasksOneAfterAnotherByPriority() {
        val recorder = Recorder(2)
        val queueEnd = CountDownLatch(1)
        var allOk = false
        // "second" (priority 2) is added before "first" (priority 1), yet "first" runs first, so
        // the lower number goes first.
        val queue = SerialTaskQueue.Builder()
            .addTask(task("second", 2)).addTask(task("first", 1))
            .setListener(recorder)
            .setQueueListener { _, ok, _ -> allOk = ok; queueEnd.countDown() }
            .build()

        // The queue listener reports ok = true only after both tasks have ended.
        manager.start(queue)

        assertTrue(queueEnd.await(10, TimeUnit.SECONDS))
        assertTrue(allOk)
        assertEquals(
            listOf("start first", "end first 200", "start second", "end second 200"),
            recorder.events.filter { it.startsWith("start") || it.startsWith("end") }
        )
        assertTrue(File(dir.root, "second").exists())
    }

    @Test
    fun parallelQueueCompletesEveryTask() {
        // The pool size of 3 lets all three tasks run together, and the latch waits for three task
        // ends.
        val recorder = Recorder(3)
        val queue = ParallelTaskQueue.Builder()
            .addTask(task("p1")).addTask(task("p2")).addTask(task("p3"))
            .setPoolSize(3).setListener(recorder)
            .build()

        manager.start(queue)

        assertTrue(recorder.ended.await(10, TimeUnit.SECONDS))
        // the queue marks a task complete just after telling the listener
        for (i in 0 until 100) if (!queue.isCompleted) Thread.sleep(10)
        assertEquals(3, queue.completedTasks.size)
        assertEquals("body of /p3", File(dir.root, "p3").readText())
        // Releasing the queue through the manager marks it released.
        manager.release(queue)
        assertTrue(queue.isReleased)
    }

    @Test
    fun cancelEndsARunningDownload() {
        val task = task("slow")
        // The override replaces the recorded info event with a cancel. It runs once the total
        // length is known, which is long before the throttled body finishes.
        val recorder = object : Recorder() {
            override fun onInfoReady(task: InDownloadTask, currentOffset: Long, totalLength: Long, fromBreakPoint: Boolean) {
                manager.cancel(task)
            }
        }

        manager.enqueue(task, recorder)

        assertTrue(recorder.ended.await(10, TimeUnit.SECONDS))
        // The task ends in the canceled state, and the partial file is not left at the target
        // path.
        assertEquals("end slow ${Constants.END_STATE_CANCELED}", recorder.events.last())
        assertFalse(File(dir.root, "slow").exists())
    }

    @Test
    fun serverDeathReachesTheDiedListenerAndTheManagerBindsAgain() {
        val died = CountDownLatch(1)
        // The listener opens the latch when the server dies.
        val listener = DownloadManager.ServerDiedListener { died.countDown() }
        manager.registerServerDiedListener(listener)
        val task = task("x")

        host.kill()

        // The count is already 0 right after kill(), so the listener was called during the kill
        // and needs no waiting.
        assertEquals(0L, died.count)
        manager.unregisterServerDiedListener(listener)
        // without a server the call fails and the caller hears of it at once
        val recorder = Recorder()
        manager.enqueue(task, recorder)
        // Without a server, enqueue reports the failure to the listener at once as a single end
        // event in the error state, with no start.
        assertEquals(listOf("end x ${Constants.END_STATE_ERROR}"), recorder.events)

        // After a new host is installed, the same manager binds again and init succeeds.
        host = InuiServerHost.install()
        assertTrue(manager.init(newTask("y")))
    }
}
