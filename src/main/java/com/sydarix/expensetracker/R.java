package com.sydarix.expensetracker;

/**
 * Class containing resource references
 */
public final class R {
  private R() {}

  public static final class drawable {
    public static int bg = 0x7f07007d;

    public static int bg_circle = 0x7f07007e;

    public static int bg_icon_circle = 0x7f07007f;

    public static int ic_expense = 0x7f0700ad;

    public static int ic_income = 0x7f0700ae;

    public static int ic_launcher_background = 0x7f0700b0;

    public static int ic_launcher_foreground = 0x7f0700b1;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0e0000;

    public static int ic_launcher_foreground = 0x7f0e0001;

    public static int ic_launcher_round = 0x7f0e0002;

    private mipmap() {}
  }

  public static final class xml {
    public static int backup_rules = 0x7f140000;

    public static int data_extraction_rules = 0x7f140001;

    private xml() {}
  }

  public static final class raw {
    public static int no_data = 0x7f100000;
    public static int no_data_found = 0x7f100001;

    private raw() {}
  }

  public static final class id {
    public static int adView = 0x7f080047;
    public static int barChart = 0x7f080061;
    public static int bottom_nav = 0x7f08006a;
    public static int btn_add_category = 0x7f080074;
    public static int btn_backup = 0x7f080075;
    public static int btn_manage_categories = 0x7f080076;
    public static int btn_restore = 0x7f080077;
    public static int btn_save = 0x7f080078;
    public static int btn_save_category = 0x7f080079;
    public static int et_amount = 0x7f0800d0;
    public static int et_category_name = 0x7f0800d1;
    public static int et_note = 0x7f0800d2;
    public static int fab_add = 0x7f0800d6;
    public static int fab_add_category = 0x7f0800d7;
    public static int fragment_container = 0x7f0800e6;
    public static int img_type = 0x7f080103;
    public static int layout_empty = 0x7f080111;
    public static int lottie_empty = 0x7f08011b;
    public static int menu_dashboard = 0x7f080137;
    public static int menu_reports = 0x7f080138;
    public static int menu_settings = 0x7f080139;
    public static int menu_transactions = 0x7f08013a;
    public static int pieChart = 0x7f080196;
    public static int recycler_category = 0x7f0801a1;
    public static int recycler_transactions = 0x7f0801a2;
    public static int sp_category = 0x7f0801d5;
    public static int sp_type = 0x7f0801d6;
    public static int tv_amount = 0x7f080223;
    public static int tv_balance = 0x7f080224;
    public static int tv_date = 0x7f080225;
    public static int tv_expense = 0x7f080226;
    public static int tv_income = 0x7f080227;
    public static int tv_month_expense = 0x7f080228;
    public static int tv_title = 0x7f080229;
    public static int tv_today_expense = 0x7f08022a;

    private id() {}
  }

  public static final class string {
    public static int app_name = 0x7f11001c;

    public static int hello_blank_fragment = 0x7f110049;

    private string() {}
  }

  public static final class layout {
    public static int activity_add_category = 0x7f0b001c;
    public static int activity_add_transaction = 0x7f0b001d;
    public static int activity_main = 0x7f0b001e;
    public static int fragment_category = 0x7f0b0032;
    public static int fragment_dashboard = 0x7f0b0033;
    public static int fragment_reports = 0x7f0b0034;
    public static int fragment_settings = 0x7f0b0035;
    public static int fragment_transactions = 0x7f0b0036;
    public static int transaction_item = 0x7f0b0079;

    private layout() {}
  }

  public static final class color {
    public static int black = 0x7f050021;

    public static int white = 0x7f0503c0;

    private color() {}
  }

  public static final class menu {
    public static int bottom_menu = 0x7f0d0000;

    private menu() {}
  }

  public static final class style {
    public static int Base_Theme_ExpenseTracker = 0x7f120058;

    public static int Theme_ExpenseTracker = 0x7f12041c;

    private style() {}
  }
}
