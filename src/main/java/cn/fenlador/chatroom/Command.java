/*
 * Maps the short command codes exchanged in the room to named constants. commandOfValue scans the
 * constants in declaration order and returns the first one whose code equals the value, or UNKNOWN
 * when none does. For example, "03" gives ACCEPT_SPEAK, while "15" and "26", which have no
 * constant, give UNKNOWN, as does null.
 */
package cn.fenlador.chatroom;

public enum Command {
  UNKNOWN(""),
  LEAVE_ROOM("00"),
  /**
   * 普通用户申请上麦
   */
  REQUEST_SPEAK("01"),
  /**
   * 取消申请上麦(麦位时间到, 自己取消)
   */
  CANCEL_REQUEST_SPEAK("02"),
  /**
   * 接受上麦申请
   */
  ACCEPT_SPEAK("03"),
  /**
   * 拒绝上麦申请
   */
  REJECT_SPEAK("04"),
  /**
   * 房管禁麦
   */
  HOST_MUTE_SEAT("05"),
  /**
   * 房管取消禁麦
   */
  HOST_CANCEL_MUTE_SEAT("06"),
  /**
   * 禁麦后按接麦
   */
  SPEAK_BY_HOST("07"),
  /**
   * 房管申请下麦
   */
  SPEAK_FINISHED_BY_HOST("08"),
  /**
   * 普通用户申请下麦
   */
  SPEAK_FINISHED("09"),
  /**
   * 主持加锁
   */
  HOST_LOCK_SEAT("10"),
  /**
   * 主持解锁
   */
  HOST_OPEN_SEAT("11"),
  /**
   * 互换麦位
   */
  REPLACE_SEAT("12"),
  /**
   * 用户申请/指定/撤销主持
   */
  SET_PRESIDE("13"),
  /**
   * 放弃主持身份（上下麦）
   */
  PRESIDE_FINISHED("14"),
  SILENT_USER("16"),
  CANCEL_SILENT_USER("17"),
  /**
   * 准备进入一题模式
   */
  SECTION_PREPARE("18"),
  /**
   * 一题模式选中某个用户
   */
  SECTION_SELECT("19"),
  /**
   * 多题选中某个用户
   */
  SELECT("20"),
  /**
   * 取消多题选中某个用户
   */
  CANCEL_SELECT("21"),
  /**
   * 退出一题模式
   */
  SECTION_PUBLISH("22"),
  /**
   * 修改房间信息
   */
  CHANGE_ROOM_INFO("23"),
  /**
   * 发布多题模式选择结果
   */
  PUBLISH_SELECT_RESULT("24"),
  /**
   * 清空等待上麦列表
   */
  CLEAR_WAIT_QUEUE_LIST("25"),
  /**
   * 开始倒计时
   */
  START_COUNTDOWN("27"),
  /**
   * 停止倒计时
   */
  STOP_COUNTDOWN("28"),
  /**
   * These two codes are not numeric and are matched as exact strings.
   */
  UPDATE_ROOM_INFO("0X"),
  HEART_CMD("0Y");

  private String command;

  Command(String command) {
    this.command = command;
  }

  /**
   * Because UNKNOWN is declared first with "", an empty value resolves to UNKNOWN through a normal
   * match.
   */
  public static Command commandOfValue(String value) {
    for (Command command : values()) {
      if (command.getCommand().equals(value)) {
        return command;
      }
    }

    return UNKNOWN;
  }

  public String getCommand() {
    return command;
  }
}
