/*
 * Matches acknowledgements arriving on the socket to pending sent commands and hands each pending
 * command's handler a success or failure. add stores a RequestHolder under its request id and
 * starts its timeout. The holder then leaves the concurrent map through whichever of ack, error,
 * cancel, socket disconnect or timeout removes it first. Each path removes before notifying, so a
 * late ack or timer that finds the id gone does nothing. A batched ack also settles every pending
 * numeric id smaller than its own.
 */
package com.sendbird.android.auth.network.client

import com.sendbird.android.auth.SendbirdAuthContext
import com.sendbird.android.auth.internal.utils.Response
import com.sendbird.android.auth.internal.utils.TimeoutScheduler
import com.sendbird.android.auth.log.Logger
import com.sendbird.android.auth.network.commands.ws.ReceiveSBCommand
import com.sendbird.android.auth.network.commands.ws.SendSBCommand
import com.sendbird.android.exception.SendbirdAckTimeoutException
import com.sendbird.android.exception.SendbirdException
import java.util.concurrent.ConcurrentHashMap

internal class AckDispatcher(val context: SendbirdAuthContext) {
    private val handlers = ConcurrentHashMap<String, RequestHolder>()

    fun add(command: SendSBCommand, responseHandler: ResponseHandler<ReceiveSBCommand>) {
        Logger.dev(">> AckDispatcher::add(${command.requestId})")

        // A second add with the same request id replaces the stored holder.
        handlers[command.requestId] = RequestHolder(
            requestId = command.requestId,
            handler = responseHandler,
            rawRequest = command.payload,
            cancelOnSocketDisconnection = command.cancelOnSocketDisconnection,
        )
    }

    /**
     * @return true if a handler exists.
     */
    fun ackReceived(command: ReceiveSBCommand): Boolean {
        Logger.dev(">> AckDispatcher::ackReceived(${command.requestId}), in payload: ${command.requestIdInPayload}")

        // Without a top-level id, the id inside the payload is used only for command types that
        // require an ack and only when it is non-empty. Otherwise the command is reported as
        // unmatched.
        val requestId = command.requestId ?: run {
            if (command.commandType.isAckRequired && command.requestIdInPayload.isNotEmpty()) {
                command.requestIdInPayload
            } else {
                return false
            }
        }
        val resultFromRequestId = dispatch(requestId, command)
        // This runs even when the direct dispatch matched nothing, but the return value reflects
        // only the direct match.
        dispatchBatchedAck(command, requestId)

        return resultFromRequestId
    }

    private fun dispatchBatchedAck(command: ReceiveSBCommand, requestId: String) {
        if (command.commandType.isBatchedAck) {
            Logger.dev(">> AckDispatcher::dispatchBatchedAck($requestId), command: ${command.commandType}")
            // Keys are filtered into a list before dispatching, so removals during the loop don't
            // disturb iteration. For example, an ack with id 105 settles pending 101 and 103 but
            // not 107 or any non-numeric id.
            handlers.keys.filter { batchedRequestId ->
                belongsToBatchedAck(batchedRequestId, command)
            }.forEach { batchedRequestId ->
                dispatch(requestId = batchedRequestId, command = command)
            }
        }
    }

    private fun dispatch(requestId: String, command: ReceiveSBCommand): Boolean {
        handlers.remove(requestId)?.let { requestHolder ->
            if (command.requestId.isNullOrEmpty()) {
                // This is called only when the command's top-level id is null or empty, before the
                // handler receives the command.
                command.setMissingReqId()
            }
            requestHolder.cancelTimerAndOnResult(Response.Success(command))
            return true
        }
        return false
    }

    /**
     * Does nothing if the request was already settled or never added.
     */
    fun error(requestId: String, e: SendbirdException) {
        Logger.dev(">> AckDispatcher::error($requestId)")
        handlers.remove(requestId)?.cancelTimerAndOnResult(Response.Failure(e))
    }

    /**
     * Returns false when no pending request has this id, for example because it was already acked
     * or timed out.
     */
    fun cancel(requestId: String): Boolean {
        Logger.dev(">> AckDispatcher::cancel($requestId)")
        return cancelRequest(requestId) {
            "Single request[${it.rawRequest}] was interrupted before receiving ack from the server." +
                    " Maybe the connection was closed."
        }
    }

    fun socketDisconnected() {
        Logger.dev(">> AckDispatcher::socketDisconnected")
        // Only holders flagged cancelOnSocketDisconnection fail here. The rest stay pending and
        // keep their timeout running.
        handlers.values.toMutableList().filter { it.cancelOnSocketDisconnection }.forEach { entry ->
            cancelRequest(entry.requestId) {
                "Request[${it.rawRequest}] was interrupted before receiving ack from the server." +
                        " Maybe the connection was closed."
            }
        }
    }

    private fun cancelRequest(requestId: String, exceptionMessage: (entry: RequestHolder) -> String): Boolean {
        handlers.remove(requestId)?.also {
            it.cancelTimerAndOnResult(
                Response.Failure(
                    SendbirdAckTimeoutException(
                        exceptionMessage(it)
                    )
                )
            )
            return true
        }
        return false
    }

    fun cancelAll() {
        Logger.dev(">> AckDispatcher::cancelAll")
        // The snapshot is taken and the map cleared before any handler runs, so requests that
        // handlers add during the loop are not cancelled by this call.
        val entries = handlers.values.toMutableList()
        handlers.clear()

        entries.forEach { entry ->
            entry.cancelTimerAndOnResult(
                Response.Failure(
                    SendbirdAckTimeoutException(
                        "Request[${entry.rawRequest}] was interrupted before receiving ack from the server." +
                                " Maybe the connection was closed."
                    )
                )
            )
        }
    }

    private fun belongsToBatchedAck(candidateRequestId: String, command: ReceiveSBCommand): Boolean {
        // Both ids must parse as Long. A non-numeric id on either side means the candidate is not
        // part of the batch.
        val requestIdLong = (command.requestId ?: command.requestIdInPayload).toLongOrNull() ?: return false
        return candidateRequestId.toLongOrNull()?.let {
            it < requestIdLong
        } == true
    }

    inner class RequestHolder(
        val requestId: String,
        val handler: ResponseHandler<ReceiveSBCommand>,
        val rawRequest: String,
        val cancelOnSocketDisconnection: Boolean
    ) {
        /**
         * The timer starts when the holder is constructed, that is when add stores it, and fires
         * once after wsResponseTimeoutSec.
         */
        private val timeoutScheduler = TimeoutScheduler(
            threadName = "arm-rh",
            timeoutMillis = context.authOptions.wsResponseTimeoutSec.toMillis()
        ) {
            Logger.dev(">> AckDispatcher::onTimeout($requestId)")
            // The stop call passes false instead of the default true, because this block is the
            // scheduler's own timeout callback.
            handlers.remove(requestId)?.cancelTimerAndOnResult(
                Response.Failure(SendbirdAckTimeoutException("ack timeout[$rawRequest]")),
                false
            )
        }.also { it.once() }

        /**
         * Every caller removes the holder from handlers first. This stops the pending timeout
         * before the handler is notified.
         */
        fun cancelTimerAndOnResult(result: Response<ReceiveSBCommand>, mayInterruptIfRunning: Boolean = true) {
            timeoutScheduler.stop(mayInterruptIfRunning = mayInterruptIfRunning)
            handler.onResult(result)
        }
    }
}
