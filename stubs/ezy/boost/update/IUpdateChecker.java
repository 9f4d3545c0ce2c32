/*
 * Stand-in for the update library's checker (ezy.boost, not served): a(agent, url) is check, which
 * hands its answer to the agent.
 */
package ezy.boost.update;

public interface IUpdateChecker {
    void a(ICheckAgent agent, String url);
}
