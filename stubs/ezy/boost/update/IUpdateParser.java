/*
 * Stand-in for the update library's parser (ezy.boost, not served): a(info) is parse.
 */
package ezy.boost.update;

public interface IUpdateParser {
    UpdateInfo a(String info) throws Exception;
}
