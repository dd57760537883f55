package coroutines.internal

/**
 * Node kept in a job's state that removes itself from the job when disposed.
 */
abstract class JobNode : JobCancellationNode(), DisposableHandle, Completion {
	override val completion get() = true

	/**
	 * Must be assigned before dispose or toString runs, or the lateinit access throws.
	 */
	lateinit var job: JobSupport
	override val parentHandle: ChildHandle? get() = null

	/**
	 * Removes this node from the list of Job's nodes.
	 */
	override fun dispose() {
		job.removeNode(this)
	}

	override fun toString() =
		"${this::class.java.simpleName}@${DebugStrings.hexAddress(this)}[job@${DebugStrings.hexAddress(job)}]"
}
