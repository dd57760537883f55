package app.dao;

import app.model.QuestionType;

public abstract class QuestionTypeSwitchMap {

    // Maps each question type's ordinal to its switch label
    public static final int[] $SwitchMap$app$model$QuestionType;

    static {
        int[] map = new int[QuestionType.values().length];
        // If a constant is missing at runtime, the caught NoSuchFieldError leaves its slot at 0
        // instead of failing class loading.
        try {
            map[QuestionType.SingleChoice.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[QuestionType.MultiChoice.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model$QuestionType = map;
    }
}
