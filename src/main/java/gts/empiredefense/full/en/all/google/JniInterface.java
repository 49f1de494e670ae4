/*
 * Declares JniInterface, a public class with no members.
 */
package gts.empiredefense.full.en.all.google;

public class JniInterface
{
}
