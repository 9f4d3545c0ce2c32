/*
 * Stand-in for the update library's parser (ezy.boost, not served): parse(info) reads the check's
 * answer.
 */
package ezy.boost.update;

public interface IUpdateParser {
    UpdateInfo parse(String info) throws Exception;
}
