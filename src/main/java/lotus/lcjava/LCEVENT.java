/*
 * Holds integer event codes as interface constants, which the language makes public, static and
 * final even though no declaration here says public.
 */
package lotus.lcjava;

public interface LCEVENT
{
	/**
	 * The CS_ codes form one consecutive run, each value one above the line before it.
	 */
	static final int CS_ACT_KILLED = 268436263;
	static final int CS_ACT_STARTED = 268436264;
	static final int CS_ACT_ABORTED = 268436265;
	static final int CS_ACT_FINISHED = 268436266;
	static final int CS_ACT_CLEANUP = 268436267;
	static final int CS_ACT_DISABLED = 268436268;
	static final int CS_ACT_RESCHEDULE = 268436269;
	static final int CS_SRV_STARTED = 268436270;
	static final int CS_SRV_ACTIVE = 268436271;
	static final int CS_SRV_ABORTED = 268436272;
	static final int CS_SRV_FINISHED = 268436273;
	static final int CS_SRV_CLEANUP = 268436274;
	static final int CS_SYS_ABORTED = 268436275;
	/**
	 * CREATE, DROP and TRUNCATE form a second, separate consecutive run.
	 */
	static final int CREATE = 268437092;
	static final int DROP = 268437093;
	static final int TRUNCATE = 268437094;
}
