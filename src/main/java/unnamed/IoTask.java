/*
 * One unit of blocking socket work that SocketLoopThread runs repeatedly.
 */
package unnamed;

import java.io.IOException;

interface IoTask {
    void runIo() throws IOException, InterruptedException;
}
