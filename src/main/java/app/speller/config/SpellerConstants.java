/*
 * Holds the speller app's shared configuration: update message codes, intent extra keys, timing
 * and size limits, and enums that map menu items, info pages, note services and search engines to
 * integer codes or strings. As interface fields, every constant is implicitly public, static and
 * final, including those explicitly marked public static. Two enums convert both ways between
 * their members and external values.
 */
package app.speller.config;

public interface SpellerConstants {
  /**
   * The update codes are not contiguous: 12205 and 12214 are never assigned here.
   */
  int UPDATE_MAIN_INIT = 12204;
  int UPDATE_OFFLINE = 12206;
  int UPDATE_DRAWER_CLOSE = 12207;
  int UPDATE_LOGIN = 12208;
  int UPDATE_LOGOUT = 12209;
  int UPDATE_PROFILE = 12210;
  int UPDATE_SEARCH = 12211;
  int UPDATE_SEARCH_UPDATE = 12212;
  int UPDATE_CLIP = 12213;
  int UPDATE_TEXT = 12215;
  int UPDATE_TEXTS = 12216;
  String EXTRA_PERMISSION = "sugarspeller.permmission";
  String EXTRA_INFO_TYPE = "sugarspeller.info_type";

  String TAG = "SugarSpeller";
  boolean debug = false;

  //Version info
  int Database_version = 10;

  public enum ReleaseChannel {
    INTERNAL, EXTERNAL
  }

  public enum MainMenuItem {
    MAIN(2),
    INFORMATION(7),
    NAV(8),
    LOGOUT(9),
    CLIP(10),
    HISTROY(11);


    /**
     * Menu codes are sparse, for example MAIN is 2 and INFORMATION is 7, so look items up by rc
     * rather than by ordinal.
     */
    public int rc;

    MainMenuItem(int rc) {
      this.rc = rc;
    }

  }

  public enum SearchMode {
    SEARCH, DEFAULT
  }


  public enum InfoPageType {
    NOTICE(1), FAQ(2), LICENSE(3), APPLICATION(4);

    public int rc;

    InfoPageType(int rc) {
      this.rc = rc;
    }
  }

  public enum NoteService {
    NONE(0), KAKAO(1), KEEP(2), ONENOTE(3), EVERNOTE(4);

    public int rc;

    NoteService(int rc) {
      this.rc = rc;
    }

    /**
     * Only exact lowercase names match; any other text, such as "Keep", falls through to NONE, and
     * a null argument throws NullPointerException from the string switch.
     */
    public static NoteService strOfValue(String s) {
      switch (s) {
        case "kakao":
          return KAKAO;
        case "keep":
          return KEEP;
        case "onenote":
          return ONENOTE;
        case "evernote":
          return EVERNOTE;
        default:
          return NONE;
      }
    }

    /**
     * Reverses strOfValue for the four named services; NONE gives an empty string, which
     * strOfValue turns back into NONE.
     */
    public static String valueOfStr(NoteService ns) {
      switch (ns) {
        case KAKAO:
          return "kakao";
        case KEEP:
          return "keep";
        case ONENOTE:
          return "onenote";
        case EVERNOTE:
          return "evernote";
        case NONE:
        default:
          return "";

      }
    }
  }

  public enum SearchEngine {
    NULL_LIST(1), NAVER(2), DAUM(3), NAVER2(4);

    public int rc;

    SearchEngine(int rc) {
      this.rc = rc;
    }

    /**
     * Linear search by rc that overloads the String valueOf; for example, valueOf(4) returns
     * NAVER2, while an unknown code such as 9 returns NULL_LIST.
     */
    public static SearchEngine valueOf(int i) {
      for (int j = 0; j < values().length; j++) {
        if (values()[j].rc == i) {
          return values()[j];
        }
      }
      return NULL_LIST;
    }

    /**
     * NULL_LIST yields an empty string instead of a URL.
     */
    public static String valueOfStr(SearchEngine se) {

      switch (se) {
        case NAVER:
          return "https://m.search.naver.com/p/csearch/ocontent/spellchecker.nhn";
        case NAVER2:
          return "https://m.search.naver.com/p/csearch/ocontent/util/SpellerProxy";
        case DAUM:
          return "https://search.daum.net/qsearch";
        case NULL_LIST:
        default:
          return "";
      }

    }
  }

  public enum HttpMethod {
    GET, POST, PUT, DELETE
  }

  public enum RequestType {
    PERMISSION, NETWORK, DELETE, NFC, VIDEO, DOWNLOAD, VERSION, EMAIL, ADMOB, PROGRESS, REVIEW
  }

  /**
   * 웹주소 모음
   */

  String RELEASE_HOST = "";

  /**
   * 권한 요청 진행
   */
  public static int MY_PERMISSION_REQUEST = 10010;
  public static String[] PERMISSIONS = new String[0];


  /**
   * 시간관련 업데이트
   */
  public static long SIMULATED_LOADING_TIME_IN_MS = 100;
  public static long INTRO_TIME = 3000;
  public static long PROGRESS_TIME = 1000;
  public static long SEARCH_OPEN_TIME = 300;  //검색 메뉴 등장 딜레이 시간

  //값 관련
  int MAX_ITEMS = 20;
  int READ_TIMEOUT = 60;
  int WRITE_TIMEOUT = 5;
  int CONNECT_TIMEOUT = 5;
  int MAX_ITEMS_PER_REQUEST = 10;
  int MAX_STRING_COUNT = 4000; //한번의 request 에서 보내는 최대 글자수
  int MAX_LIST_STRING_COUNT = 300; //한번의 request 에서 보내는 필드 별 최대 글자수
  int ADS_COUNT = 6;
  int HISTORY_COUNT = 30;
  int REVIEW_COUNT = 30;
}
