/*
 * Stand-in for the update library's check agent (ezy.boost, not served): a(info) is setInfo, the
 * check's answer, which the parser then reads.
 */
package ezy.boost.update;

public interface ICheckAgent {
    void a(String info);
}
