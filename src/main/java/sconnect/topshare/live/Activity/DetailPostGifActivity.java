package sconnect.topshare.live.Activity;

/**
 * The post page as opened from gif rows and from a row's player. Its binding has the same ids and
 * view types as DetailPostActivity's, and the player follows the loaded post's typepost (a gif
 * loops, a video plays once), so it is that page under its own name: callers and
 * PostRelatedAdapter tell the two apart by class.
 */
public class DetailPostGifActivity extends DetailPostActivity {
}
