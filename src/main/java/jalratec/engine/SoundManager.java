package jalratec.engine;

// Aaa holds one of these but gives it no work: the game's sound effects go through SfxManager.
public class SoundManager
{
}
