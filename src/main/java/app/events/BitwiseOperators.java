/*
 * Evaluates script operators over JsValue operands; one instance covers either the arithmetic set
 * (add, multiply, divide, modulus, subtract, negate, increments and decrements) or the bitwise
 * set. The constructor fills supportedCommands from its argument. evaluate picks a branch from
 * opType and then a case from the ordinal of h_2.y(operation). Each case calls h_2.t with the
 * command name and its operand count, evaluates the operands through the SharedHolder context in
 * list order, and wraps numeric results in EducationalAttachmentDao. Operations with no case go to
 * throwUnsupported.
 */
package app.events;

import com.google.android.gms.internal.firebase_auth_api.h_2;
import com.google.android.gms.internal.measurement.zzbl;

import app.binding.item.SharedHolder;

import java.util.List;

/**
 * A collection of Binary and Unary operations.
 */
 public final class BitwiseOperators extends CommandEvaluator {

  /**
   * Set once at construction and read on every evaluate call; it selects both the registered
   * commands and the evaluation branch.
   */
  public final int opType;

  /**
   * @param operation Specifies which operation set to use: 1 for arithmetic operations, anything else
   *                  for bitwise operations.
   */
  public BitwiseOperators(int operation) {

    // Only 1 registers the arithmetic commands; every other value, including 0, registers the
    // bitwise ones.
    this.opType = operation;
    switch (this.opType) {
      case 1:
        this.supportedCommands.add(zzbl.ADD);
        this.supportedCommands.add(zzbl.DIVIDE);
        this.supportedCommands.add(zzbl.MODULUS);
        this.supportedCommands.add(zzbl.MULTIPLY);
        this.supportedCommands.add(zzbl.NEGATE);
        this.supportedCommands.add(zzbl.POST_DECREMENT);
        this.supportedCommands.add(zzbl.POST_INCREMENT);
        this.supportedCommands.add(zzbl.PRE_DECREMENT);
        this.supportedCommands.add(zzbl.PRE_INCREMENT);
        this.supportedCommands.add(zzbl.SUBTRACT);
        break;
      default:
        this.supportedCommands.add(zzbl.BITWISE_AND);
        this.supportedCommands.add(zzbl.BITWISE_LEFT_SHIFT);
        this.supportedCommands.add(zzbl.BITWISE_NOT);
        this.supportedCommands.add(zzbl.BITWISE_OR);
        this.supportedCommands.add(zzbl.BITWISE_RIGHT_SHIFT);
        this.supportedCommands.add(zzbl.BITWISE_UNSIGNED_RIGHT_SHIFT);
        this.supportedCommands.add(zzbl.BITWISE_XOR);
        break;
    }
  }

  @Override
  public final JsValue evaluate(String operation, SharedHolder context, List jsValues) {

    // Evaluation uses the bitwise set only for 0; every other value evaluates arithmetic.
    switch (opType) {
      default:
        // Reached for every opType except 0.
        switch (h_2.y(operation).ordinal()) {
          case 0:
            h_2.t(zzbl.ADD.name(), 2, jsValues);
            JsValue statement = context.evaluate((JsValue) jsValues.get(0));
            JsValue statement2 = context.evaluate((JsValue) jsValues.get(1));
            // If either operand is an IntValDao or a ProgramDao, the two string forms are joined
            // into a ProgramDao; otherwise the doubles are added, so 2 and 3 give 5.0.
            return ((statement instanceof IntValDao) || (statement instanceof ProgramDao)
                || (statement2 instanceof IntValDao) || (statement2 instanceof ProgramDao)) ?
                    new ProgramDao(
                            String.valueOf(statement.getString()).concat(String.valueOf(statement2.getString())))
                : new EducationalAttachmentDao(statement.getDouble() + statement2.getDouble());
          case 45:
            h_2.t(zzbl.MULTIPLY.name(), 2, jsValues);
            return new EducationalAttachmentDao(
                context.evaluate((JsValue) jsValues.get(0)).getDouble() * context.evaluate((JsValue) jsValues.get(1)).getDouble());
          case 21:
            h_2.t(zzbl.DIVIDE.name(), 2, jsValues);
            return new EducationalAttachmentDao(
                context.evaluate((JsValue) jsValues.get(0)).getDouble() / context.evaluate((JsValue) jsValues.get(1)).getDouble());
          case 44:
            h_2.t(zzbl.MODULUS.name(), 2, jsValues);
            return new EducationalAttachmentDao(
                context.evaluate((JsValue) jsValues.get(0)).getDouble() % context.evaluate((JsValue) jsValues.get(1)).getDouble());
          case 59:
            h_2.t(zzbl.SUBTRACT.name(), 2, jsValues);
            // Subtraction is computed as left plus the negated right, so 7 and 2 give 7 + -2 =
            // 5.0.
            JsValue left = context.evaluate((JsValue) jsValues.get(0));
            JsValue right = context.evaluate((JsValue) jsValues.get(1));
            return new EducationalAttachmentDao(
                left.getDouble() + -right.getDouble());
          case 46:
            h_2.t(zzbl.NEGATE.name(), 1, jsValues);
            return new EducationalAttachmentDao(-context.evaluate((JsValue) jsValues.get(0)).getDouble());
          // These two cases evaluate their single operand and return its value unchanged, with no
          // arithmetic applied.
          case 55:
          case 56:
            h_2.t(operation, 1, jsValues);
            return context.evaluate((JsValue) jsValues.get(0));
          case 52:
          case 53:
            // Both operands are evaluated in order, first then second, and the first one's value
            // is returned.
            h_2.t(operation, 2, jsValues);
            JsValue rhs = context.evaluate((JsValue) jsValues.get(0));
            context.evaluate((JsValue) jsValues.get(1));
            return rhs;
        }
        // Any ordinal without a case in this branch is passed to throwUnsupported with the
        // operation name.
        throwUnsupported(operation);
        throw null;

      case 0:
        switch (h_2.y(operation).ordinal()) {
          case 4:
            h_2.t(zzbl.BITWISE_AND.name(), 2, jsValues);
            // Each operand goes through h_2.A before the int operation, and the int result is
            // widened back to double for EducationalAttachmentDao.
            return new EducationalAttachmentDao(
                (double) (h_2.A(context.evaluate((JsValue) jsValues.get(0)).getDouble())
                    & h_2.A(context.evaluate((JsValue) jsValues.get(1)).getDouble())));
          case 5:
            h_2.t(zzbl.BITWISE_LEFT_SHIFT.name(), 2, jsValues);
            // The shift count is masked with 31 to keep it in 0..31; a count of 33 shifts by 1, so
            // 1 shifted by 33 yields 2.0.
            return new EducationalAttachmentDao(
                (double) (h_2.A(context.evaluate((JsValue) jsValues.get(0)).getDouble()) << (h_2.B(
                    context.evaluate((JsValue) jsValues.get(1)).getDouble()) & 31)));
          case 6:
            h_2.t(zzbl.BITWISE_NOT.name(), 1, jsValues);
            return new EducationalAttachmentDao(
                (double) ~h_2.A(context.evaluate((JsValue) jsValues.get(0)).getDouble()));
          case 7:
            h_2.t(zzbl.BITWISE_OR.name(), 2, jsValues);
            return new EducationalAttachmentDao(
                (double) (h_2.A(context.evaluate((JsValue) jsValues.get(0)).getDouble())
                    | h_2.A(context.evaluate((JsValue) jsValues.get(1)).getDouble())));
          case 8:
            h_2.t(zzbl.BITWISE_RIGHT_SHIFT.name(), 2, jsValues);
            return new EducationalAttachmentDao(
                (double) (h_2.A(context.evaluate((JsValue) jsValues.get(0)).getDouble()) >> (h_2.B(
                    context.evaluate((JsValue) jsValues.get(1)).getDouble()) & 31)));
          case 9:
            h_2.t(zzbl.BITWISE_UNSIGNED_RIGHT_SHIFT.name(), 2,
                jsValues);
            // Unlike the other bitwise cases, the left operand here goes through h_2.B, the same
            // call that is used for shift counts.
            return new EducationalAttachmentDao(
                (double) (h_2.B(context.evaluate((JsValue) jsValues.get(0)).getDouble())
                    >>> (h_2.B(context.evaluate((JsValue) jsValues.get(1)).getDouble()) & 31)));
          case 10:
            h_2.t(zzbl.BITWISE_XOR.name(), 2, jsValues);
            return new EducationalAttachmentDao(
                (double) (h_2.A(context.evaluate((JsValue) jsValues.get(0)).getDouble())
                    ^ h_2.A(context.evaluate((JsValue) jsValues.get(1)).getDouble())));
        }
        throwUnsupported(operation);
        throw null;
    }
  }
}
