/*
 * Stand-in for the update library's check agent (ezy.boost, not served): setInfo(info) takes the
 * check's answer, which the parser then reads.
 */
package ezy.boost.update;

public interface ICheckAgent {
    void setInfo(String info);
}
