/*
 * Stand-in for the update library's checker (ezy.boost, not served): check(agent, url) hands its
 * answer to the agent.
 */
package ezy.boost.update;

public interface IUpdateChecker {
    void check(ICheckAgent agent, String url);
}
